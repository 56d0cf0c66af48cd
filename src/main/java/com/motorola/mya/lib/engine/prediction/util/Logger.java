/*
 * Wraps android.util.Log so that each instance logs under one fixed, prefixed tag, while the
 * static helpers take a tag on every call.
 */
package com.motorola.mya.lib.engine.prediction.util;

import app.valvitia.SharedHelpers;

import android.util.Log;

public class Logger {
    public static boolean SAVE_TRAINING_LOG = true;
    final String mTag;

    public Logger(String namespace) {
        // The namespace is appended to a fixed prefix once, and every instance call reuses that
        // tag.
        this.mTag = SharedHelpers.buildString("com.example.app-PE-", namespace);
    }

    public void d(String msg) {
        Log.d(this.mTag, msg);
    }

    public void e(String msg, Exception e) {
        Log.e(this.mTag, msg, e);
    }

    public void w(String msg) {
        Log.w(this.mTag, msg);
    }

    /**
     * The static helpers only prefix "PE-", so their tags differ from the tags of instances.
     */
    public static void sd(String tag, String msg) {
        Log.d("PE-" + tag, msg);
    }

    public static void sw(String tag, String msg) {
        Log.w("PE-" + tag, msg);
    }
}
