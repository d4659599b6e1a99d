// Stand-in for the channel SDK's OnAntiAddictionCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

/**
 * Anti-addiction result: 0 none, 1 limit rewards, 2 time limit reached, 3 fatigue time (log the user out).
 */
public interface OnAntiAddictionCallbacks {
	void onCallback(int result);
}
