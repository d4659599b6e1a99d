/*
 * An immutable uid and token set once in the constructor; with no setters, a new login needs a new
 * instance.
 */
package com.weltania.android.bean;

/**
 * The signed-in user: uid and token.
 */
public class WeltaNiaUser {
    private final String uid;
    private final String token;

    public WeltaNiaUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
