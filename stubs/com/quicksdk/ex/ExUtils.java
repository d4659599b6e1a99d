// Stand-in for the com.quicksdk host framework's error utilities (outside code).
package com.quicksdk.ex;

import android.util.Log;

/**
 * Logs a throwable with its stack trace.
 */
public class ExUtils {
    public static void printThrowableInfo(Throwable th) {
        Log.e("ExUtils", Log.getStackTraceString(th));
    }
}
