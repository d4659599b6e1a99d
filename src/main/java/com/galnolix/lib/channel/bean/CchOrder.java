/*
 * The 007 channel's view of a placed order: the game's order number, amount, item name, server and
 * role. It has no setters or constructor, and the field names use the server's snake_case style.
 */
package com.galnolix.lib.channel.bean;

/**
 * 007 渠道下单结果，amount 单位为分
 */
public class CchOrder {
    private String cp_order_sn;
    /**
     * A string counted in fen, so it has to be parsed before any arithmetic; an order of 6.0 yuan
     * appears as "600".
     */
    private String amount;
    private String props_name;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;

    public String getCp_order_sn() {
        return cp_order_sn;
    }

    public String getAmount() {
        return amount;
    }

    public String getProps_name() {
        return props_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }
}
