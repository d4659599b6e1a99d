// Stand-in for the channel SDK's OnLogoutCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

/**
 * Logout result: 1 success, -1 failure.
 */
public interface OnLogoutCallbacks {
	void onLogout(int resultCode);
}
