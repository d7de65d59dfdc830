/*
 * Wraps the SDK singleton behind static calls: init starts it with one shared callback, the
 * lifecycle methods forward activity events, and the rest pass requests through. Login results
 * arrive in that callback. It parses the JSON into the static account, token, game and channel
 * fields read by the getters, then tells the single registered SdkListener. isInit and setListener
 * together deliver onInit whether the listener is set before or after initialisation finishes.
 */
package com.pritatix.m100.sdk;

import android.content.Intent;
import android.util.Log;

import com.pritatix.m100.GameActivity;
import com.pritatix.m100.Platform;
import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;

import org.json.JSONObject;

/**
 * 注意：这里所有的方法都是静态的。
 */
public class SdkManager
{
    /**
     * Set only when init succeeds and never reset.
     */
    private static boolean isInit;
    /**
     * These stay null until the first successful login; a later failed login leaves the previous
     * values in place.
     */
    private static String account;
    private static String token;
    private static String gameId;
    private static String channelNo;
    private static SdkListener listener;

    // SDK回调
    private static IPritaTixCallback callback = new IPritaTixCallback()
    {
        @Override
        public void loginCallBack(String login)
        {
            // success stays false unless every field was read. A malformed string or a missing key
            // makes JSONObject throw, which is caught and logged, and any status other than "1"
            // skips the block. Example:
            // {"status":"1","userId":"u","token":"t","game":"g","channelNo":"c"} stores all four
            // fields and reports true; status "0" reports false and leaves the fields untouched.
            boolean success = false;
            try
            {
                final String KEY_STATUS = "status";
                final String KEY_USERID = "userId";
                final String KEY_TOKEN = "token";
                final String KEY_GAMEID = "game";
                final String KEY_CHANNELNO = "channelNo";
                final String STATUS_OK = "1";
                JSONObject loginObj = new JSONObject(login);
                String status = loginObj.getString(KEY_STATUS);
                if (status != null && status.equals(STATUS_OK))
                {
                    // Fields are assigned one by one. If a later key such as channelNo is missing,
                    // the earlier fields already hold the new login while the rest keep older
                    // values, and success stays false.
                    account = loginObj.getString(KEY_USERID);
                    token = loginObj.getString(KEY_TOKEN);
                    gameId = loginObj.getString(KEY_GAMEID);
                    channelNo = loginObj.getString(KEY_CHANNELNO);

                    success = true;
                }
            } catch (Throwable err)
            {
                Log.e("m100", "pritatixSDK登录失败. err=" + err.getMessage());
            }

            // A set listener hears exactly one onLogin per callback, failures included.
            if (listener != null)
                listener.onLogin(success);
        }

        @Override
        public void loginOutCallBack(String message)
        {
            if (listener != null)
                listener.onLogout();
        }

        @Override
        public void payCallBack(String message)
        {
        }

        @Override
        public void quitCallBack(String message)
        {
        }
    };

    public static void init()
    {
        // The shared callback is passed here so that later login and logout events reach it. On
        // failure the Callable ends the app through Platform.fatalError; on success it sets isInit
        // and notifies the listener.
        PritatixSDK.initSDK(GameActivity.instance, callback, new Callable<Boolean>()
        {
            @Override
            public void call(Boolean success)
            {
                if (!success)
                    Platform.fatalError("pritatixSDK初始化失败");
                else
                {
                    isInit = true;
                    if (listener != null)
                        listener.onInit();
                }
            }
        });
    }

    public static void onStart()
    {
        // Each lifecycle forward is skipped while getInstance returns null, so events that come
        // before the SDK has an instance are dropped instead of failing.
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onStart();
    }

    public static void onStop()
    {
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onStop();
    }

    public static void onDestroy()
    {
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onDestroy();
    }

    public static void onRestart()
    {
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onRestart();
    }

    public static void onPause()
    {
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onPause();
    }

    public static void onResume()
    {
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onResume();
    }

    public static void onNewIntent(Intent intent)
    {
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (PritatixSDK.getInstance() != null)
            PritatixSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void setListener(SdkListener sdkListener)
    {
        listener = sdkListener;
        // Replays onInit if init already succeeded, so a listener registered late still hears it;
        // an earlier one gets onInit from the init Callable. Passing null stops notifications.
        if (isInit && sdkListener != null)
            sdkListener.onInit();
    }

    public static void login()
    {
        // Unlike the lifecycle forwards, this and the methods below call getInstance without a
        // null check, so they need the SDK instance to exist. The login result comes back through
        // loginCallBack.
        PritatixSDK.getInstance().login(callback);
    }

    public static String getAccount()
    {
        return account;
    }

    public static String getToken()
    {
        return token;
    }

    public static String getGameId()
    {
        return gameId;
    }

    public static String getChannelNo()
    {
        return channelNo;
    }

    public static String getDeviceInfo(String deviceType)
    {
        return PritatixSDK.getInstance().getDeviceInfo(deviceType);
    }

    public static String getPropertiesValue(String key)
    {
        return PritatixSDK.getInstance().getPropertiesValue(key);
    }

    public static void accountCenter()
    {
        // Also uses the shared callback, so any login or logout it reports updates the fields and
        // the listener in the same way.
        PritatixSDK.getInstance().accountCenter(callback);
    }
}
