// Stand-in for the channel SDK's OnSecondAccountSwitchCallbacks callback (outside code).
package com.xiantu.sdk.open.api;

import com.xiantu.sdk.open.data.AuthResult;

/**
 * Second-account switch result: code 2 switched (new uid and token), -2 failed.
 */
public interface OnSecondAccountSwitchCallbacks {
	void onSwitch(AuthResult authResult);
}
