// Stand-in for the channel SDK's LogHelper (outside code).
package com.xiantu.sdk.core.util;

import android.util.Log;

/**
 * The channel SDK's log helper, over android.util.Log.
 */
public class LogHelper {
	private static final String TAG = "XTSDK";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
