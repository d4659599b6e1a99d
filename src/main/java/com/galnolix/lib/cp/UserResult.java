/*
 * Mutable login outcome filled through setters; only the result code, user id and auth can be read
 * back, and toString prints all nine fields.
 */
package com.galnolix.lib.cp;

/**
 * 登录结果，resultCode 为 1 时登录成功
 */
public class UserResult {
    /**
     * Starts at 0 until set, so a result that was never filled in does not read as a successful
     * login.
     */
    private int resultCode;
    private String resultMsg;
    private String userId;
    private String token;
    private String auth;
    private String timeStamp;
    /**
     * An int, so it reads as 0 rather than null when it is not set.
     */
    private int ageStatus;
    private String birthday;
    private String extra_param;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAgeStatus(int ageStatus) {
        this.ageStatus = ageStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

    @Override
    public String toString() {
        // Plain concatenation prints unset strings as null; for example, a result given only
        // resultCode 1 prints resultCode=1, resultMsg=null, userId=null and so on, with
        // ageStatus=0.
        return "UserResult{resultCode=" + resultCode + ", resultMsg=" + resultMsg + ", userId=" + userId
                + ", token=" + token + ", auth=" + auth + ", timeStamp=" + timeStamp + ", ageStatus=" + ageStatus
                + ", birthday=" + birthday + ", extra_param=" + extra_param + "}";
    }
}
