package com.stub.plugin007;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.galnolix.plugin.bridge.LaunchParameter;
import com.galnolix.plugin.bridge.SDKInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.UUID;

/**
 * Stand-in for the 007 plugin (outside code): the entry class that PluginStart loads from the
 * plugin file. Launched with the LaunchParameter, it answers initSuccess and then answers each
 * event that the host observable carries through the SDKInterface: login with this device's guest
 * uid and a new token, pay unpaid unless a test's own call set it paid, logout, exit 1. Every event
 * it sees is kept in EVENTS.
 */
public class Plugin007 {
    public static final List<String> EVENTS = new ArrayList<>();
    private static boolean paid = false;
    private static Observer observer;
    private static LaunchParameter launched;

    /** For tests only: makes the next payments succeed (true) or stay unpaid (false). */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    /** For tests only: the plugin sends a message to the host through its bridge. */
    public static void sendPluginMessageForTest(Object message) {
        launched.getHostToPluginBridge().pluginMessage(message);
    }

    public void launch(LaunchParameter parameter) {
        launched = parameter;
        if (observer != null) {
            parameter.getHostObservable().deleteObserver(observer);
        }
        observer = (observable, arg) -> onEvent(parameter, String.valueOf(arg));
        parameter.getHostObservable().addObserver(observer);
        parameter.getSdkInterface().initSuccess();
    }

    private void onEvent(LaunchParameter parameter, String event) {
        String name;
        try {
            name = new JSONObject(event).optString("eventName", event);
        } catch (JSONException e) {
            name = event;
        }
        EVENTS.add(name);
        SDKInterface sdk = parameter.getSdkInterface();
        switch (name) {
            case "Loginsdk007":
                SharedPreferences prefs = parameter.getActivity().getSharedPreferences("plugin007", Context.MODE_PRIVATE);
                String uid = prefs.getString("guest_uid", null);
                if (uid == null) {
                    uid = "guest" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000);
                    prefs.edit().putString("guest_uid", uid).apply();
                }
                Bundle bundle = new Bundle();
                bundle.putString("plugin_userId", uid);
                bundle.putString("plugin_token", UUID.randomUUID().toString());
                bundle.putString("plugin_auth", UUID.randomUUID().toString());
                sdk.loginResult(1, "登录成功", bundle);
                break;
            case "Paysdk007":
                if (paid) {
                    sdk.payResult(1, "支付成功", new Bundle());
                } else {
                    sdk.payResult(0, "未支付", null);
                }
                break;
            case "Logoutsdk007":
                sdk.logoutResult(1, "注销成功");
                break;
            case "Exitsdk007":
                sdk.exitResult(1);
                break;
            default:
                break;
        }
    }
}
