/*
 * Initialises the 7001 channel. It asks NetApi for init data, then either starts an app update or
 * launches the plugin, depending on the reported SDK version. Failures reach the listener as
 * messages. On the update and plugin-success paths this code does not call the listener.
 */
package com.galnolix.lib.channel;

import android.app.Activity;

import com.galnolix.lib.app.PluginStart;
import com.galnolix.lib.hezi.ApiConstant;
import com.galnolix.lib.hezi.GameConfig007;
import com.galnolix.lib.hezi.data.DatUpdate;
import com.galnolix.lib.hezi.data.InitResult;
import com.galnolix.lib.listener.OnInitListener;
import com.galnolix.lib.net.JsonCallback;
import com.galnolix.lib.net.NetApi;
import com.galnolix.lib.update.APPUpdateHelper;
import com.galnolix.plugin.bridge.LaunchParameter;

public class SDK007 {

    public static void init(final Activity mainActivity, final LaunchParameter parameter, final OnInitListener listener) {
        NetApi.init(new JsonCallback<InitResult>() {
            @Override
            public void onError(Exception e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(InitResult result) {
                // A null result, or one without game_source_info, is reported as a failure.
                if (result == null) {
                    listener.onFail("初始化失败");
                    return;
                }
                DatUpdate game_source_info = result.getGame_source_info();
                if (game_source_info != null) {
                    int sdk_version = game_source_info.getSdk_version();
                    // An update needs sdk_version above 100 and above the local app_version. For
                    // example, 120 against 110 downloads, 120 against 130 starts the plugin, and
                    // 90 always starts the plugin.
                    if (sdk_version > 100 && sdk_version > GameConfig007.app_version) {
                        // On this path the listener is never called, so the caller gets neither
                        // success nor failure from here.
                        APPUpdateHelper.downLoad(mainActivity, game_source_info);
                    } else {
                        String[] params = {GameConfig007.appId, GameConfig007.agentId, GameConfig007.channelId, ApiConstant.SDK007_HOST_BASE, "1"};
                        // This replaces the array set by ChannelSDKUtil.initSDK with the same
                        // values read again from GameConfig007.
                        parameter.setParams(params);
                        PluginStart.startPlugin007(mainActivity, parameter, result, new PluginStart.LaunchListener() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onFail(int code) {
                                // The numeric code is dropped, and the message is prefixed with
                                // the channel id, e.g. "7001初始化失败".
                                listener.onFail(GameConfig007.channelId + "初始化失败");
                            }
                        });
                    }
                } else {
                    listener.onFail("初始化失败");
                }
            }
        });
    }
}
