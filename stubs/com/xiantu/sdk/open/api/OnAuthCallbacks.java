// Stand-in for the channel SDK's OnAuthCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

import com.xiantu.sdk.open.data.AuthResult;

/**
 * Result of XTSDKApi.login.
 */
public interface OnAuthCallbacks {
	void onAuthSuccess(AuthResult authResult);

	void onAuthFailure(String msg);

	void onDeclinePrivacyAgreement();
}
