/*
 * Sends three channel requests as JSON POSTs through OkHttpInit, and each reply reaches the
 * caller's typed JsonCallback on the main thread. Init builds its address from SDK007_HOST_BASE
 * and sends the game's appId, agentId and channelId. Login and role reporting post JSON the caller
 * has already built, to addresses kept in ChannelConstants.
 */
package com.galnolix.lib.channel.net;

import com.galnolix.lib.channel.ChannelConstants;
import com.galnolix.lib.channel.bean.ChannelInitResult;
import com.galnolix.lib.channel.bean.ChannelLogin;
import com.galnolix.lib.hezi.ApiConstant;
import com.galnolix.lib.net.JsonCallback;
import com.galnolix.lib.net.NetApi;
import com.galnolix.lib.net.OkHttpInit;
import com.galnolix.lib.utils.GsonUtil;

/**
 * 007 渠道服务器的请求
 */
public class ChannelHttpUtils {

    /**
     * 渠道初始化，结果给出渠道各接口地址
     */
    public static void channelInit(JsonCallback<ChannelInitResult> callback) {
        OkHttpInit.post(ApiConstant.SDK007_HOST_BASE + "/channel/init", GsonUtil.mapToJson(NetApi.gameParams()), callback);
    }

    /**
     * 以渠道 uid 与 token 登录 007
     */
    public static void channelLogin(String channel_login_data, JsonCallback<ChannelLogin> callback) {
        OkHttpInit.post(ChannelConstants.CHANNEL_LOGIN, channel_login_data, callback);
    }

    /**
     * 上报角色
     */
    public static void channelRole(String roleJson, JsonCallback<String> callback) {
        OkHttpInit.post(ChannelConstants.CHANNEL_role, roleJson, callback);
    }
}
