// Stand-in for the channel SDK's OnExitGameCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

/**
 * Called when the user confirms the exit-game dialog.
 */
public interface OnExitGameCallbacks {
	void onExitGame();
}
