/*
 * Checks that ErrorReport's posting calls reach Bugly through the RecordingBugly shadows. A Unity
 * crash is logged under tag m100 as three lines and also passed on whole. A plain message and an
 * exception each arrive as one throwable's message, in call order.
 */
package com.pritatix.m100.error;

import static org.junit.Assert.assertEquals;

import com.pritatix.m100.GameActivity;
import com.pritatix.m100.RecordingBugly;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingBugly.Crashes.class, RecordingBugly.U3dCrashes.class},
        instrumentedPackages = "com.tencent.bugly.crashreport")
public class ErrorReportTest
{
    @Before
    public void startGame()
    {
        Robolectric.buildActivity(GameActivity.class).setup();
        // Cleared after the activity starts, so only the reports and log lines made by the test
        // itself are compared.
        RecordingBugly.reports.clear();
        ShadowLog.clear();
    }

    @Test
    public void unityCrashIsLoggedAndHandedToBugly()
    {
        ErrorReport.postMessage("NullReferenceException", "Object reference not set", "Player.Update ()");
        // Drains the main looper so anything postMessage posted has run before the checks.
        ShadowLooper.idleMainLooper();

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("m100"))
            logged.add(item.msg);
        assertEquals(Arrays.asList("title:NullReferenceException", "message:Object reference not set",
                "stack:Player.Update ()"), logged);
        // The shadow joins title, message and stack with a vertical bar, giving one entry for each
        // crash.
        assertEquals(Arrays.asList("NullReferenceException|Object reference not set|Player.Update ()"),
                RecordingBugly.reports);
    }

    @Test
    public void messagesAndExceptionsReachBuglyAsThrowables()
    {
        ErrorReport.postMessage("lost connection");
        ErrorReport.postException(new IllegalStateException("bad state"));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("lost connection", "bad state"), RecordingBugly.reports);
    }
}
