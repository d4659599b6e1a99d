package com.galnolix.lib.channel.bean;

/**
 * 007 渠道登录结果：007 的 uid 与 auth
 */
public class ChannelLogin {
    private String uid;
    private String auth;

    public String getUid() {
        return uid;
    }

    public String getAuth() {
        return auth;
    }
}
