/*
 * Stand-in for the channel's sign-in service, which is not rebuilt here. It reads the channel's
 * settings from the app's assets, signs a player in with an account name typed into a dialog,
 * signs out from its account centre, answers device and settings values, and logs each lifecycle
 * call. The members that PritatixSDK does not call do nothing.
 */
package com.pritatix.sdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.pritatix.sdk.channel.base.IChannelService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

public class ChannelService implements IChannelService
{
    public static final String TAG = "PritatixChannel";
    public static final String SETTINGS = "channel.properties";

    private Activity activity;
    private final Properties settings = new Properties();

    @Override
    public void initSDK(final Activity activity, IPritaTixCallback callback, final Callable<Boolean> initCallback)
    {
        this.activity = activity;
        // Reads and reports from a worker thread, as a channel's network init does.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean success;
                try (InputStream in = activity.getAssets().open(SETTINGS))
                {
                    settings.load(in);
                    success = true;
                }
                catch (Exception ex)
                {
                    Log.e(TAG, "cannot read " + SETTINGS, ex);
                    success = false;
                }
                initCallback.call(success);
            }
        }).start();
    }

    @Override
    public void login(final IPritaTixCallback callback)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                final EditText name = new EditText(activity);
                name.setHint("Account");
                new AlertDialog.Builder(activity)
                        .setTitle("Sign in")
                        .setView(name)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                callback.loginCallBack(loginResult(name.getText().toString().trim()));
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                callback.loginCallBack(loginResult(""));
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Status "1" with the account, a new token and the settings' game and channel for a name;
     * status "0" for an empty one.
     */
    private String loginResult(String account)
    {
        JSONObject result = new JSONObject();
        try
        {
            if (account.isEmpty())
                return result.put("status", "0").toString();
            return result.put("status", "1")
                    .put("userId", account)
                    .put("token", UUID.randomUUID().toString())
                    .put("game", settings.getProperty("game"))
                    .put("channelNo", settings.getProperty("channelNo"))
                    .toString();
        }
        catch (JSONException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public void accountCenter(IPritaTixCallback callback)
    {
        // The account centre's only action here is signing out.
        callback.loginOutCallBack("{\"status\":\"1\"}");
    }

    @Override
    public String getDeviceInfo(String deviceType)
    {
        switch (deviceType)
        {
            case "model":
                return Build.MODEL;
            case "brand":
                return Build.BRAND;
            case "release":
                return Build.VERSION.RELEASE;
            default:
                return null;
        }
    }

    @Override
    public String getPropertiesValue(String parameter)
    {
        return settings.getProperty(parameter);
    }

    @Override
    public void onStart()
    {
        Log.i(TAG, "onStart");
    }

    @Override
    public void onStop()
    {
        Log.i(TAG, "onStop");
    }

    @Override
    public void onDestroy()
    {
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onRestart()
    {
        Log.i(TAG, "onRestart");
    }

    @Override
    public void onPause()
    {
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume()
    {
        Log.i(TAG, "onResume");
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        Log.i(TAG, "onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i(TAG, "onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        Log.i(TAG, "onRequestPermissionsResult");
    }

    // Not called by PritatixSDK.
    @Override public boolean isInit() { return false; }
    @Override public void onConfigurationChanged(Configuration newConfig) {}
    @Override public void dispatchTouchEvent(MotionEvent ev) {}
    @Override public void cloudLogin(String cloudToken) {}
    @Override public void createRoleReport(String roleInfo, IPritaTixCallback callback) {}
    @Override public void loginReport(String roleInfo, IPritaTixCallback callback) {}
    @Override public void levelUpReport(String roleInfo, IPritaTixCallback callback) {}
    @Override public void eventReport(String eventName, String eventParams, String extra) {}
    @Override public void eventReport(String eventName, String eventParams, String extra, Callable<Object> callable) {}
    @Override public void pay(String payParams, IPritaTixCallback callback) {}
    @Override public void accountCenter(String type, IPritaTixCallback callback) {}
    @Override public boolean logout(IPritaTixCallback callback) { return false; }
    @Override public void pritatixLogin(IPritaTixCallback callback) {}
    @Override public void protocol(IPritaTixCallback callback) {}
    @Override public void upgradePhone(IPritaTixCallback callback) {}
    @Override public void bindAccount(IPritaTixCallback callback) {}
    @Override public void switchAccount(IPritaTixCallback callback) {}
    @Override public void switchAccount(String params, IPritaTixCallback callback) {}
    @Override public void invite(String channel, String type, Callable<String> callable) {}
    @Override public void share(String type, String content, Callable<String> callable) {}
    @Override public void unbindAccount(IPritaTixCallback callback) {}
    @Override public void bindPhone(IPritaTixCallback callback) {}
    @Override public void spendingList(IPritaTixCallback callback) {}
    @Override public void rechargeList(IPritaTixCallback callback) {}
    @Override public void realNameAuth(Callable callable) {}
    @Override public void activate(IPritaTixCallback callback) {}
    @Override public void getChannelExtInfo(String action, String param, Callable<String> callable) {}
    @Override public void destroy() {}
    @Override public void close(String params) {}
    @Override public void connect(String gameCode, Callable<Integer> callback) {}
    @Override public void disconnect(String gameCode, Callable<Integer> callback) {}
    @Override public void showWebView(String url) {}
    @Override public void showHelpPage() {}
    @Override public void showBindAccountPage() {}
    @Override public void loginNotify(String loginParams) {}
    @Override public boolean quit(IPritaTixCallback callback) { return false; }
    @Override public boolean quit(String quitParams, IPritaTixCallback callback) { return false; }
    @Override public boolean quit(boolean directly, String quitParams, IPritaTixCallback callback) { return false; }
    @Override public void security(IPritaTixCallback callback) {}
    @Override public void start(String path, Callable successCallback, String failCallback) {}
    @Override public void start(String path, String params, Callable callable) {}
    @Override public Object start(String path, String params) { return null; }
    @Override public void start(String path, Callable<Object> callable) {}
    @Override public void request(String url, String param, Callable<String> callable) {}
    @Override public void modifyPwd(IPritaTixCallback callback) {}
    @Override public void helper(String extPath, String params, String platform, IPritaTixCallback callable) {}
    @Override public String getDeviceInfo() { return null; }
    @Override public void getDeviceInfo(String deviceType, Callable<String> callable) {}
    @Override public String getReportBaseInfo() { return null; }
    @Override public void getPayOrderStatus(String orderParams, Callable<String> callable) {}
    @Override public void register(IPritaTixCallback callback) {}
    @Override public void fastRegister(IPritaTixCallback callback) {}
    @Override public void findPwd(IPritaTixCallback callback) {}
    @Override public void helperUnLogin(IPritaTixCallback callback) {}
    @Override public void qqLogin(IPritaTixCallback callback) {}
    @Override public void wxLogin(IPritaTixCallback callback) {}
    @Override public void submitScore(String cmd, String scoreStr, long method) {}
    @Override public void unlockAchievement(String cmd, String scoreStr, int method) {}
    @Override public void showLeaderboards(String cmd) {}
    @Override public void showAchievements(String cmd) {}
}
