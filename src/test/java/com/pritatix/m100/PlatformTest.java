/*
 * Tests Platform's message boxes, its fatal error and its empty-string check under Robolectric.
 * The RecordingBugly shadows record Bugly's report calls, and System.exit is turned into an
 * ExitTrap.Exit exception. Each dialog call runs on a worker thread through answer. answer waits
 * for the dialog, checks its title and text, confirms the worker blocks, then presses Ok or
 * cancels and returns the exit code. The reports list is copied at the moment exit is requested,
 * so a test can show a report was handed over before the process would have ended.
 */
package com.pritatix.m100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingBugly.Crashes.class, RecordingBugly.U3dCrashes.class},
        instrumentedPackages = "com.tencent.bugly.crashreport")
public class PlatformTest
{
    /** Turns System.exit into an exception that carries the code. */
    static class ExitTrap extends SecurityManager
    {
        static class Exit extends SecurityException
        {
            final int status;

            Exit(int status)
            {
                this.status = status;
            }
        }

        /**
         * Allows every other check, so installing this manager blocks nothing but exit.
         */
        @Override
        public void checkPermission(Permission perm)
        {
        }

        @Override
        public void checkExit(int status)
        {
            throw new Exit(status);
        }
    }

    @Before
    public void startGame()
    {
        Robolectric.buildActivity(GameActivity.class).setup();
        RecordingBugly.reports.clear();
        // Installed after the activity is built, so setup runs without it. allowExit removes it so
        // it does not outlast the test.
        System.setSecurityManager(new ExitTrap());
    }

    @After
    public void allowExit()
    {
        System.setSecurityManager(null);
    }

    /** What Bugly had been handed when the process was asked to exit. */
    private volatile List<String> reportsAtExit;

    /**
     * Runs the call on a worker thread, checks the dialog it shows and that the worker waits for it,
     * then dismisses it and returns the exit code the call asked for, or null.
     */
    private Integer answer(final Runnable call, String title, String message, boolean cancel) throws InterruptedException
    {
        // Stays null unless the call reached System.exit, in which case it holds the status.
        final AtomicReference<Integer> exit = new AtomicReference<>();
        Thread worker = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    call.run();
                }
                catch (ExitTrap.Exit ex)
                {
                    // Copies the shared list at exit time. The volatile field makes the copy
                    // visible to the test thread after join.
                    reportsAtExit = new ArrayList<>(RecordingBugly.reports);
                    exit.set(ex.status);
                }
            }
        });
        // Remembers the last dialog before the call, so the loop below waits for a new one rather
        // than a leftover.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        worker.start();
        AlertDialog dialog = before;
        // Polls up to 100 times at 50 ms each, about five seconds, and runs the main looper each
        // time so a dialog the worker posted can show.
        for (int i = 0; i < 100 && dialog == before; i++)
        {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
        // A worker still alive after 300 ms shows it is blocked until the dialog is answered.
        worker.join(300);
        assertTrue("the caller waits for the dialog", worker.isAlive());

        if (cancel)
            dialog.cancel();
        else
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The UI thread goes on running what the worker posts to it until the worker ends.
        for (int i = 0; i < 100 && worker.isAlive(); i++)
        {
            ShadowLooper.idleMainLooper();
            worker.join(50);
        }
        assertFalse(worker.isAlive());
        return exit.get();
    }

    @Test
    public void messageBoxReportsAndExitsOnlyWhenAsked() throws InterruptedException
    {
        // With both boolean flags false and the box cancelled, answer returns null because no exit
        // was requested.
        assertNull(answer(new Runnable()
        {
            @Override
            public void run()
            {
                Platform.showMessageBox("quiet box", false, false);
            }
        }, "Message", "quiet box", true));

        // With a cause, both flags true and Ok pressed, exit code 1 is requested.
        assertEquals(Integer.valueOf(1), answer(new Runnable()
        {
            @Override
            public void run()
            {
                Platform.showMessageBox("loud box", new IllegalStateException("loud cause"), true, true);
            }
        }, "Message", "loud box", false));

        // Only the second box's cause had reached Bugly by the time exit was requested, so the
        // first box added no report.
        assertEquals(Arrays.asList("loud cause"), reportsAtExit);
    }

    @Test
    public void fatalErrorAlwaysReportsAndExits() throws InterruptedException
    {
        assertEquals(Integer.valueOf(1), answer(new Runnable()
        {
            @Override
            public void run()
            {
                Platform.fatalError("fatal text");
            }
        }, "Fatal error", "fatal text", false));
        // fatalError takes no flags: its text is reported and exit code 1 is requested after Ok is
        // pressed.
        assertEquals(Arrays.asList("fatal text"), reportsAtExit);
    }

    @Test
    public void onlyNullAndEmptyAreEmptyStrings()
    {
        assertTrue(Platform.isEmptyString(null));
        assertTrue(Platform.isEmptyString(""));
        // Whitespace is not trimmed, so a blank string counts as non-empty.
        assertFalse(Platform.isEmptyString("  "));
    }
}
