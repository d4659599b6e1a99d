// Stand-in for the channel SDK's OnRealNameAuthCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

import com.xiantu.sdk.open.data.AuthResult;

/**
 * Real-name result: -1 failed, 0 not verified, 1 verified, 2 verified but anti-addiction limited.
 */
public interface OnRealNameAuthCallbacks {
	void onRealNameAuth(AuthResult authResult);
}
