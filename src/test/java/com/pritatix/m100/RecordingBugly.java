package com.pritatix.m100;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.inner.InnerApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes what ErrorReport hands to Bugly, then hands it on to the real Bugly. Bugly keeps one
 * state per process, which Robolectric's fresh app for each test doesn't renew, so its own store
 * can't show what a later test posted. Needs instrumentedPackages = "com.tencent.bugly.crashreport".
 */
public class RecordingBugly
{
    public static final List<String> reports = new ArrayList<>();

    @Implements(CrashReport.class)
    public static class Crashes
    {
        @Implementation
        protected static void postCatchedException(Throwable ex)
        {
            reports.add(ex.getMessage());
            reflector(CrashReportReflector.class).postCatchedException(ex);
        }
    }

    @Implements(InnerApi.class)
    public static class U3dCrashes
    {
        @Implementation
        protected static void postU3dCrashAsync(String title, String message, String stack)
        {
            reports.add(title + "|" + message + "|" + stack);
            reflector(InnerApiReflector.class).postU3dCrashAsync(title, message, stack);
        }
    }

    @ForType(CrashReport.class)
    interface CrashReportReflector
    {
        @Static
        @Direct
        void postCatchedException(Throwable ex);
    }

    @ForType(InnerApi.class)
    interface InnerApiReflector
    {
        @Static
        @Direct
        void postU3dCrashAsync(String title, String message, String stack);
    }
}
