// Stand-in for the com.quicksdk host framework's error collector (outside code).
package com.quicksdk.ex;

import android.util.Log;

/**
 * Collects the adapters' errors; here it logs them.
 */
public class ExCollector {
    public static void reportError(Throwable th, ExNode node) {
        Log.e("ExCollector", node + ": " + th);
    }
}
