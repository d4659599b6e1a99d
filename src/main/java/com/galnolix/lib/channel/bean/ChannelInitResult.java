/*
 * A holder for the 007 channel server's endpoint URLs for activation, login, auth check, role
 * reports, ordering, payment and order queries, plus ss and refer_url. It has only getters, so
 * callers read each address from the init reply.
 */
package com.galnolix.lib.channel.bean;

/**
 * 渠道初始化结果：007 渠道服务器的各接口地址
 */
public class ChannelInitResult {
    private String activation_url;
    private String login_url;
    private String check_auth_url;
    private String role_url;
    private String order_url;
    private String pay_url;
    private String order_query_url;
    /**
     * Kept as an opaque string; nothing in this class interprets it.
     */
    private String ss;
    private String refer_url;

    public String getActivation_url() {
        return activation_url;
    }

    public String getLogin_url() {
        return login_url;
    }

    public String getCheck_auth_url() {
        return check_auth_url;
    }

    public String getRole_url() {
        return role_url;
    }

    public String getOrder_url() {
        return order_url;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getOrder_query_url() {
        return order_query_url;
    }

    public String getSs() {
        return ss;
    }

    public String getRefer_url() {
        return refer_url;
    }
}
