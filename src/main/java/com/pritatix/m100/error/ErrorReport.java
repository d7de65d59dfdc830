/*
 * Wraps the Bugly crash reporter. init registers it with the application context, and the post
 * methods send handled exceptions or Unity-style crash data. Every call is posted to the UI thread
 * through GameActivity.instance, so the methods return at once. They must not be called before the
 * activity has been created.
 */
package com.pritatix.m100.error;

import android.util.Log;

import com.pritatix.m100.GameActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.inner.InnerApi;

public class ErrorReport
{
    private static String APP_ID = "YOUR_BUGLY_APP_ID";

    public static void init()
    {
        // 在UI线程运行
        GameActivity.instance.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                CrashReport.initCrashReport(GameActivity.instance.getApplicationContext(), APP_ID, false);
            }
        });
    }

    public static void postMessage(String message)
    {
        // Wrapping the text in a new Throwable gives the report a stack trace that points at the
        // caller.
        postException(new Throwable(message));
    }

    public static void postMessage(String title, String message, String stack)
    {
        // 在UI线程运行
        GameActivity.instance.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.e("m100", "title:" + title);
                Log.e("m100", "message:" + message);
                Log.e("m100", "stack:" + stack);
                // Logs all three parts under the tag m100, then hands them to Bugly's asynchronous
                // Unity crash upload.
                InnerApi.postU3dCrashAsync(title, message, stack);
            }
        });
    }

    public static void postException(Throwable ex)
    {
        // 在UI线程运行
        GameActivity.instance.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                CrashReport.postCatchedException(ex);
            }
        });
    }
}
