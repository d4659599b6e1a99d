/*
 * A thin pass-through to android.util.Log at debug, info and warning level, so all SDK logging
 * goes through one class.
 */
package com.cylatix.sdk.log;

/**
 * The SDK's log, over android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
