/*
 * Posts the 007 init request with the game's identity and builds those parameters for the channel
 * requests too.
 */
package com.galnolix.lib.net;

import com.galnolix.lib.hezi.ApiConstant;
import com.galnolix.lib.hezi.GameConfig007;
import com.galnolix.lib.hezi.data.InitResult;
import com.galnolix.lib.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 007 服务器接口
 */
public class NetApi {

    /**
     * 以 appId、agentId、channelId 请求 007 初始化
     */
    public static void init(JsonCallback<InitResult> callback) {
        OkHttpInit.post(ApiConstant.SDK007_HOST_BASE + "/sdk/init", GsonUtil.mapToJson(gameParams()), callback);
    }

    /**
     * Builds a new map on each call from the current GameConfig007 values, so each caller
     * serializes its own copy, read at the time of the call.
     */
    public static Map<String, String> gameParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", GameConfig007.appId);
        params.put("agentId", GameConfig007.agentId);
        params.put("channelId", GameConfig007.channelId);
        return params;
    }
}
