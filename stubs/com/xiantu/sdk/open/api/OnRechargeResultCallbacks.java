// Stand-in for the channel SDK's OnRechargeResultCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

/**
 * Result of XTSDKApi.recharge: 1 paid, 0 not paid.
 */
public interface OnRechargeResultCallbacks {
	void onResult(int result);
}
