package com.cylatix.sdk.verify;

/**
 * A logged-in user's token as the game gets it: ids, name, token and the login time in seconds.
 */
public class UToken {

    private String userID;
    private String sdkUserID;
    private String username;
    private String token;
    private String timestamp;

    public UToken(String userID, String sdkUserID, String username, String token, String timestamp) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.token = token;
        this.timestamp = timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
