/*
 * Logs everything under one fixed tag; error lines put the caller's tag in front of the message.
 */
package com.galnolix.lib.utils;

import android.util.Log;

public class Log91 {
    private static final String TAG = "sdk007";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }
}
