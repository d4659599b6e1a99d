package com.galnolix.lib.channel;

import com.galnolix.lib.channel.bean.ChannelInitResult;

/**
 * Endpoint URLs for the active channel. They stay "" until initNet runs after a successful channel
 * init.
 */
public class ChannelConstants {
    public static final String CHANNEL_DEFAULT_KEY = "259c1bb10ff4e462696adf213df22552";

    public static String CHANNEL_activation = "";
    public static String CHANNEL_LOGIN = "";
    public static String CHANNEL_checkAuth = "";
    public static String CHANNEL_role = "";
    public static String CHANNEL_order = "";
    public static String CHANNEL_pay = "";
    public static String CHANNEL_queryOrder = "";
    public static String ss = "";
    public static String Referer = "";

    /**
     * Overwrites every field, so a null from any getter leaves that field null.
     */
    public static void initNet(ChannelInitResult array) {
        CHANNEL_activation = array.getActivation_url();
        CHANNEL_LOGIN = array.getLogin_url();
        CHANNEL_checkAuth = array.getCheck_auth_url();
        CHANNEL_role = array.getRole_url();
        CHANNEL_order = array.getOrder_url();
        CHANNEL_pay = array.getPay_url();
        CHANNEL_queryOrder = array.getOrder_query_url();
        ss = array.getSs();
        Referer = array.getRefer_url();
    }
}
