/*
 * Before each test, GameActivity is started under Robolectric with an Events listener registered
 * on SdkManager. Setup then waits up to ten seconds for the SDK's own init answer before any check
 * runs. The tests drive SdkManager and the activity and compare what comes back: listener events,
 * the stored account and token, the channel's log lines for lifecycle steps, and device and
 * settings values. Events is the shared record, and its latch is what ties setup to the worker
 * thread that finishes init.
 */
package com.pritatix.m100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;

import com.pritatix.m100.sdk.SdkListener;
import com.pritatix.m100.sdk.SdkManager;
import com.pritatix.sdk.channel.ChannelService;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
    /** Records what SdkManager tells its listener. */
    static class Events implements SdkListener
    {
        /**
         * Counted down once, and only by an onInit that arrives off the main thread.
         */
        final CountDownLatch initFromSdk = new CountDownLatch(1);
        int inits;
        /**
         * Holds one entry for each onLogin, in arrival order, so a test can check the whole run of
         * outcomes.
         */
        final List<Boolean> logins = new ArrayList<>();
        int logouts;

        @Override
        public void onInit()
        {
            inits++;
            // setListener replays onInit on the caller's thread; the SDK's own init answers from
            // the channel's worker.
            if (!Platform.isInMainThread())
                initFromSdk.countDown();
        }

        @Override
        public void onLogin(boolean success)
        {
            logins.add(success);
        }

        @Override
        public void onLogout()
        {
            logouts++;
        }
    }

    private Events events;
    private ActivityController<GameActivity> controller;

    @Before
    public void startGame() throws InterruptedException
    {
        events = new Events();
        // Registered before the activity is built, so it is in place when the init answer arrives.
        // An onInit replayed here on the main thread leaves the latch alone.
        SdkManager.setListener(events);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        // If no init answer comes from a worker within ten seconds, setup fails here instead of
        // the tests running against an SDK that never started.
        assertTrue("the SDK's init answered", events.initFromSdk.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void startRunsBuglyAndTheSdkAndTellsListeners()
    {
        GameActivity activity = controller.get();
        assertSame(activity, GameActivity.instance);
        assertTrue(activity.getApplication() instanceof GameApplication);
        // Compares the app id Bugly was started with against this exact literal.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());

        Events late = new Events();
        SdkManager.setListener(late);
        assertEquals("a listener set after init hears onInit at once", 1, late.inits);

        // With the listener cleared, accountCenter's sign-out reaches no listener, so the replaced
        // listener's logout count stays at zero.
        SdkManager.setListener(null);
        SdkManager.accountCenter();
        assertEquals(0, late.logouts);
    }

    @Test
    public void lifecycleReachesTheChannel()
    {
        // Clearing the log drops setup's onStart and onResume, which is why the expected list
        // starts with onPause.
        ShadowLog.clear();
        // restart() drives onRestart, onStart and onResume in that order, so those three follow
        // onStop in the expected list.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.get().onRequestPermissionsResult(2, new String[0], new int[0]);
        controller.pause().stop().destroy();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ChannelService.TAG))
            calls.add(item.msg);
        // Expects one log line for each forwarded call, in call order; the final pause, stop and
        // destroy add the last three.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult", "onRequestPermissionsResult", "onPause", "onStop", "onDestroy"), calls);
    }

    /** Opens the sign-in dialog, types the name and presses the button. */
    private void login(String name, int button)
    {
        SdkManager.login();
        // This is the dialog that login just opened; its view is the EditText the name is typed
        // into.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        // Drains the main looper so anything the click posted has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginKeepsTheLatestGoodSignIn()
    {
        login("alice", AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(true), events.logins);
        assertEquals("alice", SdkManager.getAccount());
        // Both values are expected to come from the channel settings read at init, carried in the
        // login result.
        assertEquals("m100", SdkManager.getGameId());
        assertEquals("10001", SdkManager.getChannelNo());
        String firstToken = SdkManager.getToken();
        assertNotNull(firstToken);

        login("bob", AlertDialog.BUTTON_POSITIVE);
        assertEquals("bob", SdkManager.getAccount());
        String secondToken = SdkManager.getToken();
        // Each good sign-in gets a fresh token, so the tokens from two logins must differ.
        assertNotEquals(firstToken, secondToken);

        // An empty name and a Cancel press both report failure, and each leaves the last good
        // account and token in place.
        login("", AlertDialog.BUTTON_POSITIVE);
        login("carol", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(true, true, false, false), events.logins);
        assertEquals("bob", SdkManager.getAccount());
        assertEquals(secondToken, SdkManager.getToken());
    }

    @Test
    public void accountCenterSignsOut()
    {
        SdkManager.accountCenter();
        assertEquals(1, events.logouts);
    }

    @Test
    public void deviceInfoAnswersKnownTypes()
    {
        assertEquals(Build.MODEL, SdkManager.getDeviceInfo("model"));
        // A device type the channel does not know gives null.
        assertNull(SdkManager.getDeviceInfo("cpu-temperature"));
    }

    @Test
    public void propertiesValueComesFromTheSettings()
    {
        assertEquals("10001", SdkManager.getPropertiesValue("channelNo"));
        // A key that is missing from the settings gives null.
        assertNull(SdkManager.getPropertiesValue("serverUrl"));
    }
}
