// Stand-in for the com.quicksdk host framework's user entity (outside code).
package com.quicksdk.entity;

/**
 * The logged-in user the adapters hand to the host.
 */
public class UserInfo {
    private String uid;
    private String userName;
    private String token;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
