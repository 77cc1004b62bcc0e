/*
 * Stand-in for Crashlytics (Fabric), which no registry serves: reports go to Logcat.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
