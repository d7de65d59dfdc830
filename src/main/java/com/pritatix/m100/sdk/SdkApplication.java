package com.pritatix.m100.sdk;

import com.pritatix.sdk.PritatixApplication;

/**
 * SDK的Application
 */
public class SdkApplication extends PritatixApplication
{
    // no op
}
