/*
 * The SDK's public face. initSDK creates the single instance and the channel's IChannelService;
 * every other call is handed to the same member of the channel, which does the work.
 */
package com.pritatix.sdk;

import android.app.Activity;
import android.content.Intent;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.pritatix.sdk.channel.ChannelService;
import com.pritatix.sdk.channel.base.IChannelService;

/**
 * Holds no state apart from its channel, so each PritatixSDK object and the channel it forwards to
 * always belong together.
 */
public class PritatixSDK
{
    /**
     * Set only by initSDK, and each call replaces it with a new PritatixSDK that has a new
     * channel. Code that kept an earlier instance keeps talking to that instance's own channel.
     */
    private static PritatixSDK instance;

    /**
     * Built when the PritatixSDK is constructed, so the channel already exists before initSDK
     * hands it the activity.
     */
    private final IChannelService channel = new ChannelService();

    /**
     * @return null until initSDK has run
     */
    public static PritatixSDK getInstance()
    {
        return instance;
    }

    public static void initSDK(Activity activity, IPritaTixCallback callback, Callable<Boolean> initCallback)
    {
        // The instance is stored before the channel's init runs, so getInstance already returns it
        // while the channel is still starting.
        instance = new PritatixSDK();
        instance.channel.initSDK(activity, callback, initCallback);
    }

    /**
     * Nothing in this class calls these lifecycle methods. The channel only sees an event if the
     * host activity calls the matching method from its own callback.
     */
    public void onStart()
    {
        channel.onStart();
    }

    public void onStop()
    {
        channel.onStop();
    }

    public void onDestroy()
    {
        channel.onDestroy();
    }

    public void onRestart()
    {
        channel.onRestart();
    }

    public void onPause()
    {
        channel.onPause();
    }

    public void onResume()
    {
        channel.onResume();
    }

    public void onNewIntent(Intent intent)
    {
        channel.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        channel.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The callback given here is handed to the channel for this call, not the one passed to
     * initSDK.
     */
    public void login(IPritaTixCallback callback)
    {
        channel.login(callback);
    }

    public void accountCenter(IPritaTixCallback callback)
    {
        channel.accountCenter(callback);
    }

    /**
     * Whatever the channel returns is handed back unchanged, including null.
     */
    public String getDeviceInfo(String deviceType)
    {
        return channel.getDeviceInfo(deviceType);
    }

    public String getPropertiesValue(String key)
    {
        return channel.getPropertiesValue(key);
    }
}
