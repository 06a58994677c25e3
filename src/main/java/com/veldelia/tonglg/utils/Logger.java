/*
 * Thin wrappers that pass tag and message straight to android.util.Log at error and debug level.
 */
package com.veldelia.tonglg.utils;

import android.util.Log;

/**
 * Log output of the app.
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
