/*
 * Holds the server endpoints for channels other than 7001 as mutable static strings. They start
 * empty and are filled by initNet from the channel init response, so any read before that response
 * arrives sees "".
 */
package com.galnolix.lib.channel;

import com.galnolix.lib.channel.bean.ChannelInitResult;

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
     * Overwrites each mutable field with whatever the result's getters return, null included.
     * CHANNEL_DEFAULT_KEY is final and is left as it is.
     */
    public static void initNet(ChannelInitResult result) {
        CHANNEL_activation = result.getActivation_url();
        CHANNEL_LOGIN = result.getLogin_url();
        CHANNEL_checkAuth = result.getCheck_auth_url();
        CHANNEL_role = result.getRole_url();
        CHANNEL_order = result.getOrder_url();
        CHANNEL_pay = result.getPay_url();
        CHANNEL_queryOrder = result.getOrder_query_url();
        ss = result.getSs();
        Referer = result.getRefer_url();
    }
}
