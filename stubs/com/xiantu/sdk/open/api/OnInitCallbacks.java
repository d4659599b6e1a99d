// Stand-in for the channel SDK's OnInitCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

/**
 * Result of XTSDKApi.register.
 */
public interface OnInitCallbacks {
	void onInitSuccess();

	void onInitFailure(String msg);
}
