// Stand-in for the channel SDK's AuthResult (outside code).
package com.xiantu.sdk.open.data;

/**
 * Result of a sign-in, second-account switch or real-name check: code, uid and token. A guest
 * account has no real-name data, so getIdCard and getRealName give null.
 */
public class AuthResult {
	private final int code;
	private final String uid;
	private final String token;

	public AuthResult(int code, String uid, String token) {
		this.code = code;
		this.uid = uid;
		this.token = token;
	}

	public int getCode() {
		return code;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getIdCard() {
		return null;
	}

	public String getRealName() {
		return null;
	}
}
