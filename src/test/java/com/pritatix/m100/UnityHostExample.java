/*
 * Runs the game once under Robolectric and prints each SDK step to standard output; its only
 * assertion is that init finished. A listener prints each event and releases a latch on onInit.
 * After the activity is built, a loop keeps the main looper running and presses Ok on any open
 * dialog until that latch drops. Then it signs in through the dialog, prints SdkManager's stored
 * values, queries a device value and a setting, opens the account centre and posts a Unity-style
 * crash report.
 */
package com.pritatix.m100;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.pritatix.m100.error.ErrorReport;
import com.pritatix.m100.sdk.SdkListener;
import com.pritatix.m100.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Does the part of Unity's scripts, which are not here: starts the game under Robolectric and
 * walks through the SDK, printing each step. Left out of the plain test run; start it with
 * mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    @Test
    public void play() throws InterruptedException
    {
        // Sends Robolectric's log output to standard output, so log lines appear between the
        // printed steps.
        ShadowLog.stream = System.out;
        final CountDownLatch init = new CountDownLatch(1);
        SdkManager.setListener(new SdkListener()
        {
            @Override
            public void onInit()
            {
                System.out.println("event: onInit");
                init.countDown();
            }

            @Override
            public void onLogin(boolean success)
            {
                System.out.println("event: onLogin(" + success + ")");
            }

            @Override
            public void onLogout()
            {
                System.out.println("event: onLogout");
            }
        });

        System.out.println("start: GameActivity");
        Robolectric.buildActivity(GameActivity.class).setup();
        // The SDK starts on a worker; a dialog it raises meanwhile is answered with Ok, as a player would.
        for (int i = 0; i < 100 && !init.await(100, TimeUnit.MILLISECONDS); i++)
        {
            // Each await is 100 ms, for up to 100 rounds, about ten seconds. Running the looper
            // lets a dialog the worker posted appear.
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Before any dialog exists this is null, and a dialog already answered may still be
            // the latest, so only a showing one is clicked.
            if (dialog != null && dialog.isShowing())
            {
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + " -> Ok");
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        // A count of zero means onInit arrived within the loop's rounds.
        assertTrue("the SDK started", init.getCount() == 0);

        System.out.println("login: typing player1 into the sign-in dialog");
        SdkManager.login();
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(signIn).getView()).setText("player1");
        signIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work finish before the stored values are printed.
        ShadowLooper.idleMainLooper();
        System.out.println("account: " + SdkManager.getAccount() + ", token: " + SdkManager.getToken()
                + ", game: " + SdkManager.getGameId() + ", channel: " + SdkManager.getChannelNo());

        System.out.println("device model: " + SdkManager.getDeviceInfo("model"));
        System.out.println("setting channelNo: " + SdkManager.getPropertiesValue("channelNo"));

        System.out.println("account centre:");
        SdkManager.accountCenter();

        System.out.println("crash report:");
        ErrorReport.postMessage("NullReferenceException", "Object reference not set to an instance of an object",
                "Player.Update () (at Assets/Scripts/Player.cs:42)");
        // Drains the main looper so anything postMessage posted runs before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
