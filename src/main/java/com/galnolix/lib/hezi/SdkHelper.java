/*
 * A static facade that turns game calls into events for SDKCore. Login, logout, exit, pay,
 * account, role creation, resume and pause each build a BaseEvent with a fixed name, and some also
 * attach a string map. The event is serialized to JSON by GsonUtil and passed to
 * SDKCore.sendEvent. pluginMessage skips the BaseEvent wrapper and sends the object's string form.
 * init, onStart, onStop, onDestroy, test, onActivityResult and onRequestPermissionsResult have
 * empty bodies and do nothing when called. The other methods do not depend on init having run.
 */
package com.galnolix.lib.hezi;

import android.content.Context;
import android.content.Intent;

import com.galnolix.lib.core.SDKCore;
import com.galnolix.lib.model.BaseEvent;
import com.galnolix.lib.utils.GsonUtil;

import java.util.Map;

public class SdkHelper {

    public static final String TAG = "sdk007_SdkHelper";



    public static void init(Context context){

    }

    /**
     * 游戏登录
     */
    public static void doLogin() {
        // Only the event name is set; events without data carry no payload.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventName("Loginsdk007");
        SDKCore.sendEvent(GsonUtil.beanToJSONString(baseEvent));
    }

    /**
     * 游戏注销
     */
    public static void logout() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventName("Logoutsdk007");
        SDKCore.sendEvent(GsonUtil.beanToJSONString(baseEvent));
    }

    /**
     * 游戏退出
     */
    public static void exit() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventName("Exitsdk007");
        SDKCore.sendEvent(GsonUtil.beanToJSONString(baseEvent));
    }

    /**
     * 游戏支付
     *
     * @param params
     */
    public static void doPay(Map<String, String> params) {
        // Unlike setGameAccount and roleCreate, null params are not filtered here and are handed
        // to setData as is.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventName("Paysdk007");
        baseEvent.setData(params);
        SDKCore.sendEvent(GsonUtil.beanToJSONString(baseEvent));
    }

    /**
     * 统计登录用户信息
     *
     * @param params
     */
    public static void setGameAccount(Map<String, String> params) {
        // A null map drops the event silently, and nothing is sent.
        if (params == null) return;
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventName("GameAccountsdk007");
        baseEvent.setData(params);
        SDKCore.sendEvent(GsonUtil.beanToJSONString(baseEvent));
    }

    /**
     * 统计创建角色
     *
     * @param params
     */
    public static void roleCreate(Map<String, String> params) {
        // Same pattern as setGameAccount: a null map means no RoleCreatesdk007 event at all.
        if (params == null) return;
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventName("RoleCreatesdk007");
        baseEvent.setData(params);
        SDKCore.sendEvent(GsonUtil.beanToJSONString(baseEvent));
    }

    public static void pluginMessage(Object obj) {
        // The object is sent as its toString text without a BaseEvent wrapper, so the caller must
        // already have formatted it the way SDKCore expects. A null obj throws
        // NullPointerException.
        SDKCore.sendEvent(obj.toString());
    }


    /**
     * The context argument is not used; resume and pause events are sent with no data.
     */
    public static void onResume(Context context) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventName("onResume007");
        SDKCore.sendEvent(GsonUtil.beanToJSONString(baseEvent));
    }


    public static void onPause(Context context) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setEventName("onPause007");
        SDKCore.sendEvent(GsonUtil.beanToJSONString(baseEvent));
    }

    public static void onStart(Context context) {

    }

    public static void onStop(Context context) {

    }

    public static void onDestroy(Context context) {

    }

    public static void test(String msg) {


    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The body comes from a native library. Calling it before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void nativeAndroidMessage(String result);

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
