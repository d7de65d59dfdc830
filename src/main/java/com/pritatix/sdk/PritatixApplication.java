/*
 * The SDK's Application. A game's Application extends it; it adds nothing of its own.
 */
package com.pritatix.sdk;

import android.app.Application;

public class PritatixApplication extends Application
{
}
