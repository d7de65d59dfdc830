package com.pritatix.sdk.channel.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;

/**
 * 渠道的业务接口，渠道需要完成基本的业务处理，或者如果对外SDK接口中的功能有区别，也在这里实现<br/>
 */
public interface IChannelService
{
    /**
     * 初始化
     *
     * @param activity     activity
     * @param callback     回调
     * @param initCallback 初始化结果回调
     * @see Callable
     * @see PritatixSDK#initSDK(Activity, IPritaTixCallback, Callable)
     */
    void initSDK(Activity activity, IPritaTixCallback callback, Callable<Boolean> initCallback);

    /**
     * 检查初始化是否成功
     *
     * @return true为初始化成功
     */
    boolean isInit();

    /**
     * 在Activity/UnityActivity的onStart()调用
     *
     * @see PritatixSDK#onStart()
     */
    void onStart();

    /**
     * 在Activity/UnityActivity的onStop()调用
     *
     * @see PritatixSDK#onStop()
     */
    void onStop();

    /**
     * 在Activity/UnityActivity的onDestroy()调用
     *
     * @see PritatixSDK#onDestroy()
     */
    void onDestroy();

    /**
     * 在Activity/UnityActivity的onRestart()调用
     *
     * @see PritatixSDK#onRestart()
     */
    void onRestart();

    /**
     * 在Activity/UnityActivity的onPause()调用
     *
     * @see PritatixSDK#onPause()
     */
    void onPause();

    /**
     * 在Activity/UnityActivity的onResume()调用
     *
     * @see PritatixSDK#onResume()
     */
    void onResume();

    /**
     * 在Activity/UnityActivity的onConfigurationChanged()调用
     *
     * @param newConfig newConfig
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 在Activity/UnityActivity的onNewIntent()调用
     *
     * @param intent intent
     * @see PritatixSDK#onNewIntent(Intent)
     */
    void onNewIntent(Intent intent);

    /**
     * 在Activity/UnityActivity的onActivityResult()调用
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     * @see PritatixSDK#onActivityResult(int, int, Intent)
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 在Activity/UnityActivity的onRequestPermissionsResult()调用
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     * @see PritatixSDK#onRequestPermissionsResult(int, String[], int[])
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 在Activity/UnityActivity的dispatchTouchEvent()调用
     *
     * @param ev ev
     */
    void dispatchTouchEvent(MotionEvent ev);

    /**
     * 渠道登录
     *
     * @param callback callback
     * @see PritatixSDK#login(IPritaTixCallback)
     */
    void login(IPritaTixCallback callback);

    /**
     * 云登录
     *
     * @param cloudToken token
     */
    void cloudLogin(String cloudToken);

    /**
     * 角色上报
     *
     * @param roleInfo json格式字符串
     * @param callback callback
     */
    void createRoleReport(String roleInfo, IPritaTixCallback callback);

    /**
     * 登录上报
     *
     * @param roleInfo json格式字符串
     * @param callback callback
     */
    void loginReport(String roleInfo, IPritaTixCallback callback);

    /**
     * 角色升级上报
     *
     * @param roleInfo json格式字符串
     * @param callback callback
     */
    void levelUpReport(String roleInfo, IPritaTixCallback callback);

    /**
     * 事件上报
     */
    void eventReport(String eventName, String eventParams, String extra);

    /**
     * 事件上报，带结果回调
     */
    void eventReport(String eventName, String eventParams, String extra, Callable<Object> callable);

    /**
     * 支付
     *
     * @param payParams payParams
     * @param callback  callback
     */
    void pay(String payParams, IPritaTixCallback callback);

    /**
     * 显示渠道的用户中心界面
     *
     * @param callback callback
     * @see PritatixSDK#accountCenter(IPritaTixCallback)
     */
    void accountCenter(IPritaTixCallback callback);

    /**
     * 显示渠道的用户中心界面
     *
     * @param type     类型
     * @param callback callback
     */
    void accountCenter(String type, IPritaTixCallback callback);


    /**
     * 登出
     *
     * @param callback callback
     * @return 是否已经退出
     */
    boolean logout(IPritaTixCallback callback);

    /**
     * 支持雷霆
     *
     * @param callback callback
     */
    void pritatixLogin(IPritaTixCallback callback);

    /**
     * 展示隐帐协议
     *
     * @param callback callback
     */
    void protocol(IPritaTixCallback callback);

    /**
     * 升级为手机号账号
     *
     * @param callback callback
     */
    void upgradePhone(IPritaTixCallback callback);


    /**
     * 绑定账号
     *
     * @param callback callback
     */
    void bindAccount(IPritaTixCallback callback);


    /**
     * 切换账号
     *
     * @param callback callback
     */
    void switchAccount(IPritaTixCallback callback);

    /**
     * 切换账号
     *
     * @param params   参数
     * @param callback callback
     */
    void switchAccount(String params, IPritaTixCallback callback);

    /**
     * 邀请好友
     *
     * @param channel  渠道
     * @param type     类型
     * @param callable callable
     */
    void invite(String channel, String type, Callable<String> callable);

    /**
     * 分享
     *
     * @param type     类型
     * @param content  内容
     * @param callable callable
     */
    void share(String type, String content, Callable<String> callable);

    /**
     * 解绑账号
     *
     * @param callback callback
     */
    void unbindAccount(IPritaTixCallback callback);

    /**
     * 绑定手机号码
     *
     * @param callback callback
     */
    void bindPhone(IPritaTixCallback callback);

    /**
     * 消费列表
     *
     * @param callback callback
     */
    void spendingList(IPritaTixCallback callback);

    /**
     * 充值列表
     *
     * @param callback callback
     */
    void rechargeList(IPritaTixCallback callback);

    /**
     * 实名认证
     *
     * @param callable callable，返回实名结果
     */
    void realNameAuth(Callable callable);

    /**
     * 激活
     *
     * @param callback callback
     */
    void activate(IPritaTixCallback callback);

    /**
     * 获取渠道的扩展信息
     *
     * @param action   操作
     * @param param    如果需要参数，用字符串传参数
     * @param callable callable
     */
    void getChannelExtInfo(String action, String param, Callable<String> callable);

    /**
     * 销毁
     */
    void destroy();

    /**
     * 关闭
     */
    void close(String params);

    /**
     * 连接游戏后台
     *
     * @param gameCode 游戏代码
     * @param callback 回调
     */
    void connect(String gameCode, final Callable<Integer> callback);

    /**
     * 断开连接游戏后台
     *
     * @param gameCode 游戏代码
     * @param callback 回调
     */
    void disconnect(String gameCode, final Callable<Integer> callback);

    /**
     * 显示网页
     *
     * @param url url
     */
    void showWebView(String url);

    /**
     * 显示帮助界面
     */
    void showHelpPage();

    /**
     * 显示绑定界面
     */
    void showBindAccountPage();

    /**
     * 登录通知
     */
    void loginNotify(String loginParams);

    /**
     * 退出
     */
    boolean quit(IPritaTixCallback callback);

    /**
     * 退出
     */
    boolean quit(String quitParams, IPritaTixCallback callback);

    /**
     * 退出
     */
    boolean quit(boolean directly, String quitParams, IPritaTixCallback callback);


    /**
     * 不推荐调用
     *
     * @deprecated legacy
     */
    @Deprecated
    void security(IPritaTixCallback callback);

    /**
     * @param path
     * @param successCallback
     * @param failCallback
     * @deprecated
     */
    @Deprecated
    void start(String path, Callable successCallback, String failCallback);

    /**
     * @param path
     * @param params
     * @param callable
     */
    void start(String path, String params, Callable callable);

    /**
     * @param path
     * @param params
     */
    Object start(String path, String params);

    /**
     * @param path
     * @param callable
     * @deprecated
     */
    @Deprecated
    void start(String path, Callable<Object> callable);

    /**
     * 发送请求
     *
     * @param url
     * @param param
     * @param callable
     */
    void request(String url, String param, Callable<String> callable);

    /**
     * 修改密码
     *
     * @param callback callback
     * @deprecated
     */
    @Deprecated
    void modifyPwd(IPritaTixCallback callback);

    /**
     * @param extPath
     * @param params
     * @param platform
     * @param callable
     */
    void helper(String extPath, String params, String platform, IPritaTixCallback callable);

    /**
     * 获取设备信息
     *
     * @return 设备信息
     */
    String getDeviceInfo();

    /**
     * 获取设备信息
     *
     * @param deviceType 设备信息类型
     * @return 设备信息
     * @see PritatixSDK#getDeviceInfo(String)
     */
    String getDeviceInfo(String deviceType);

    /**
     * 获取设备信息，通过回调返回
     *
     * @param deviceType 设备信息类型
     * @param callable   callable
     * @deprecated
     */
    @Deprecated
    void getDeviceInfo(String deviceType, Callable<String> callable);

    /**
     * 获取渠道相关的配置信息
     *
     * @param parameter 配置项
     * @return 信息
     * @see PritatixSDK#getPropertiesValue(String)
     */
    String getPropertiesValue(String parameter);

    /**
     * 获取上报基础信息
     */
    String getReportBaseInfo();

    /**
     * 获取渠道的订单状态信息
     *
     * @param orderParams 订单参数
     * @param callable    返回状态信息
     */
    void getPayOrderStatus(String orderParams, Callable<String> callable);

    /**
     * 注册
     *
     * @param callback callback
     * @deprecated
     */
    @Deprecated
    void register(IPritaTixCallback callback);

    /**
     * 快速注册
     *
     * @param callback callback
     * @deprecated
     */
    @Deprecated
    void fastRegister(IPritaTixCallback callback);

    /**
     * 忘记密码
     *
     * @param callback callback
     * @deprecated
     */
    @Deprecated
    void findPwd(IPritaTixCallback callback);

    /**
     * 登录取消提醒
     *
     * @param callback callback
     * @deprecated
     */
    @Deprecated
    void helperUnLogin(final IPritaTixCallback callback);

    /**
     * QQ登录
     *
     * @param callback callback
     */
    void qqLogin(IPritaTixCallback callback);

    /**
     * 微信登录
     *
     * @param callback callback
     */
    void wxLogin(IPritaTixCallback callback);

    /**
     * 提交得分
     *
     * @param cmd
     * @param scoreStr
     * @param method
     */
    void submitScore(String cmd, String scoreStr, long method);

    /**
     * 解锁成就
     */
    void unlockAchievement(String cmd, String scoreStr, int method);

    /**
     * 显示排行榜
     */
    void showLeaderboards(String cmd);

    /**
     * 显示成就
     */
    void showAchievements(String cmd);
}
