package com.weltania.android.utils;

import android.util.Log;

/**
 * Debug log of the WeltaNia layer, tag "WELTANIA".
 */
public class BRLogger {
    private static final String TAG = "WELTANIA";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
