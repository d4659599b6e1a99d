/*
 * A static front for channels other than 7001. init stores the SDKInterface from the launch
 * parameters and requests channel config. The response fills ChannelConstants and then initialises
 * the ChannelProxy singleton. Most other calls forward to that singleton. doPay instead goes
 * through PayManager with the stored SDKInterface, and setRoleInfo first sends the role to the
 * server. init must finish first so the endpoints and sdkInterface are in place.
 */
package com.galnolix.lib.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galnolix.lib.channel.bean.ActivityLife;
import com.galnolix.lib.channel.bean.ChannelInitResult;
import com.galnolix.lib.channel.core.ChannelManager;
import com.galnolix.lib.channel.core.ChannelProxy;
import com.galnolix.lib.channel.net.ChannelHttpUtils;
import com.galnolix.lib.channel.pay.PayManager;
import com.galnolix.lib.listener.OnInitListener;
import com.galnolix.lib.net.JsonCallback;
import com.galnolix.plugin.bridge.LaunchParameter;
import com.galnolix.plugin.bridge.SDKInterface;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChannelSDK {
    /**
     * Null until init runs, so doPay called earlier passes null to PayManager.
     */
    private static SDKInterface sdkInterface;

    public static void init(final Activity mainActivity, LaunchParameter parameter, final OnInitListener listener) {
        sdkInterface = parameter.getSdkInterface();
        // This callback calls the listener only on failure. A successful response just sets the
        // endpoints and starts ChannelProxy.
        ChannelHttpUtils.channelInit(new JsonCallback<ChannelInitResult>() {
            @Override
            public void onError(Exception e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(ChannelInitResult result) {
                if (result == null) {
                    listener.onFail("初始化失败");
                    return;
                }
                // Endpoints must be stored before ChannelProxy.init, since later channel calls
                // read them from ChannelConstants.
                ChannelConstants.initNet(result);
                ChannelProxy.getInstance().init(mainActivity, sdkInterface);
            }
        });
    }


    public static void login() {
        ChannelProxy.getInstance().login();
    }


    public static void logout() {
        ChannelProxy.getInstance().logout();
    }


    public static void doPay(Map<String, String> data) {
        PayManager.cchOrder(data, sdkInterface);
    }


    public static void exit() {
        ChannelProxy.getInstance().exit();
    }


    public static void setRoleInfo(final Map<String, String> roleMap) {
        // The proxy gets the role map only after the server call succeeds. On error nothing
        // happens, so that role never reaches the proxy.
        ChannelHttpUtils.channelRole(ChannelManager.getRoleJson(roleMap), new JsonCallback<String>() {
            @Override
            public void onResponse(String response) {
                ChannelProxy.getInstance().setRoleInfo(roleMap);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    public static SDKInterface getSdkInterface() {
        return sdkInterface;
    }


    public static void onResume(Context mainActivity) {
        // onResume alone also posts an ActivityLife event with code 3 to the default EventBus,
        // before it forwards to the proxy.
        EventBus.getDefault().post(new ActivityLife(3));
        ChannelProxy.getInstance().onResume();
    }


    public static void onPause(Context mainActivity) {
        ChannelProxy.getInstance().onPause();
    }

    public static void onStart(Context mainActivity) {
        ChannelProxy.getInstance().onStart();
    }


    public static void onStop(Context mainActivity) {
        ChannelProxy.getInstance().onStop();
    }


    public static void onDestroy(Context mainActivity) {
        ChannelProxy.getInstance().onDestroy();
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChannelProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ChannelProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
