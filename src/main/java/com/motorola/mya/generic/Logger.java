package com.motorola.mya.generic;

import android.util.Log;

/**
 * Static log calls of the mya task helpers.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
