/*
 * Makes the app's Application the SDK's SdkApplication, adding nothing of its own.
 */
package com.pritatix.m100;

import com.pritatix.m100.sdk.SdkApplication;

public class GameApplication extends SdkApplication {
}
