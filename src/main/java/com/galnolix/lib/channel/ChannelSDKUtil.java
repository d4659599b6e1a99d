/*
 * Chooses between two SDK paths by channel id. initSDK loads the game config first, and only if
 * that succeeds does it set up OkHttp and pick a path. Channel "7001" goes to SDK007 with a
 * five-item parameter array, and any other id goes to ChannelSDK. Every later call checks
 * is7001Channel again and forwards to SdkHelper or ChannelSDK. GameConfig007.channelId therefore
 * decides routing on each call and should not change after init.
 */
package com.galnolix.lib.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galnolix.lib.hezi.ApiConstant;
import com.galnolix.lib.hezi.GameConfig007;
import com.galnolix.lib.hezi.SdkHelper;
import com.galnolix.lib.listener.OnInitListener;
import com.galnolix.lib.net.OkHttpInit;
import com.galnolix.plugin.bridge.LaunchParameter;

import java.util.Map;

public class ChannelSDKUtil {

    // Channel "7001" is served by the built-in 007 SDK; all others go through ChannelSDK
    public static boolean is7001Channel() {
        // TextUtils.equals returns false for a null channelId, so an unset id is routed to
        // ChannelSDK.
        return TextUtils.equals(GameConfig007.channelId, "7001");
    }

    public static void initSDK(Activity mainActivity, LaunchParameter parameter, final OnInitListener listener) {
        // The SDK init is chained inside this callback, so nothing below runs until the config has
        // loaded.
        GameConfig007.initGameConfig(mainActivity, new OnInitListener() {
            @Override
            public void onSuccess() {
                // The HTTP client is set up here, after the config loads and before either init
                // path starts.
                OkHttpInit.initOkhttp3();
                if (is7001Channel()) {
                    // The order is appId, agentId, channelId, host base, then "1". SDK007.init
                    // builds the same array again before it starts the plugin.
                    String[] params = {GameConfig007.appId, GameConfig007.agentId, GameConfig007.channelId, ApiConstant.SDK007_HOST_BASE, "1"};
                    parameter.setParams(params);
                    SDK007.init(mainActivity, parameter, listener);
                } else {
                    ChannelSDK.init(mainActivity, parameter, listener);
                }
            }

            @Override
            public void onFail(String content) {
                // A config failure is passed on unchanged, and OkHttp is not set up.
                listener.onFail(content);
            }
        });
    }

    public static void login() {
        if (is7001Channel()) {
            SdkHelper.doLogin();
        } else {
            ChannelSDK.login();
        }
    }


    public static void logout() {
        if (is7001Channel()) {
            SdkHelper.logout();
        } else {
            ChannelSDK.logout();
        }
    }

    public static void pay(Map<String, String> data) {
        if (is7001Channel()) {
            SdkHelper.doPay(data);
        } else {
            ChannelSDK.doPay(data);
        }
    }


    public static void exit() {
        if (is7001Channel()) {
            SdkHelper.exit();
        } else {
            ChannelSDK.exit();
        }
    }


    public static void setRoleInfo(final Map<String, String> map) {
        if (is7001Channel()) {
            SdkHelper.setGameAccount(map);
        } else {
            ChannelSDK.setRoleInfo(map);
        }
    }

    public static void onStart(Context mainActivity) {
        // A null context returns silently and nothing is forwarded. The other lifecycle methods
        // below do the same.
        if (mainActivity == null) {
            return;
        }

        if (is7001Channel()) {
            SdkHelper.onStart(mainActivity);
        } else {
            ChannelSDK.onStart(mainActivity);
        }
    }

    public static void onResume(Context mainActivity) {
        if (mainActivity == null) {
            return;
        }

        if (is7001Channel()) {
            SdkHelper.onResume(mainActivity);
        } else {
            ChannelSDK.onResume(mainActivity);
        }
    }


    public static void onPause(Context mainActivity) {
        if (mainActivity == null) {
            return;
        }

        if (is7001Channel()) {
            SdkHelper.onPause(mainActivity);
        } else {
            ChannelSDK.onPause(mainActivity);
        }
    }

    public static void onStop(Context mainActivity) {
        if (mainActivity == null) {
            return;
        }

        if (is7001Channel()) {
            SdkHelper.onStop(mainActivity);
        } else {
            ChannelSDK.onStop(mainActivity);
        }
    }


    public static void onDestroy(Context mainActivity) {
        if (mainActivity == null) {
            return;
        }

        if (is7001Channel()) {
            SdkHelper.onDestroy(mainActivity);
        } else {
            ChannelSDK.onDestroy(mainActivity);
        }
    }

    /**
     * Unlike the lifecycle methods, this one and onRequestPermissionsResult forward without a null
     * check.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (is7001Channel()) {
            SdkHelper.onActivityResult(requestCode, resultCode, data);
        } else {
            ChannelSDK.onActivityResult(requestCode, resultCode, data);
        }
    }


    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (is7001Channel()) {
            SdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            ChannelSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * For other channels the message is dropped, because ChannelSDK has no counterpart.
     */
    public static void pluginMessage(Object livePluginBean) {
        if (is7001Channel()) {
            SdkHelper.pluginMessage(livePluginBean);
        }
    }

}
