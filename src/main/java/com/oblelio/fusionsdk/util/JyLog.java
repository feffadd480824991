/*
 * Thin wrappers over android.util.Log that tag every SDK message FusionSDK, so a single logcat
 * filter shows all of them.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

public class JyLog {
    private static final String TAG = "FusionSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
