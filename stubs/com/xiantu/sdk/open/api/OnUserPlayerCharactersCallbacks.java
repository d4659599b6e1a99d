// Stand-in for the channel SDK's OnUserPlayerCharactersCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

/**
 * Result of XTSDKApi.setUserPlayerCharacters.
 */
public interface OnUserPlayerCharactersCallbacks {
	void onSuccess();

	void onFailure(String errMsg);
}
