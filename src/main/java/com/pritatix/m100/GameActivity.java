/*
 * Serves as the Unity host activity. It publishes itself in a static field for the rest of the
 * code, starts crash reporting and then the SDK on creation, and forwards every lifecycle, intent,
 * activity-result and permission callback to SdkManager. ErrorReport, Platform and SdkManager all
 * reach an Activity through that static instance, so none of them work before onCreate runs.
 */
package com.pritatix.m100;

import android.content.Intent;
import android.os.Bundle;

import com.pritatix.m100.error.ErrorReport;
import com.pritatix.m100.sdk.SdkManager;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Main Activity. Forwards lifecycle events to the SDK.
 */
public class GameActivity extends UnityPlayerActivity
{
    public static GameActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate, so anything reached during Unity's own startup can already
        // use the static instance.
        instance = this;

        super.onCreate(savedInstanceState);

        // Crash reporting starts before the SDK. A failed SDK init calls Platform.fatalError,
        // which posts a report, so the reporter must already be running.
        ErrorReport.init();

        SdkManager.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse order: the SDK is told first, while the activity is still
        // intact, and then the base class destroys it.
        SdkManager.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkManager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        SdkManager.onRequestPermissionsResult(requestCode, permissions, grantResult);
    }
}
