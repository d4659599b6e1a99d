/*
 * A singleton that turns the adapters' calls into calls on YiQiWuBaSDK. init first wires HYUPSDK
 * to the Activity and its listener, so later results have somewhere to go. The Activity arguments
 * of login and pay are not passed on.
 */
package com.cylatix.sdk.platform;

import android.app.Activity;

import com.cylatix.sdk.HYUPSDK;
import com.cylatix.sdk.PayParams;
import com.cylatix.sdk.SDKParams;
import com.cylatix.sdk.UserExtraData;
import com.cylatix.sdk.YiQiWuBaSDK;

/**
 * The platform calls the adapters make; each goes to YiQiWuBaSDK.
 */
public class HYUPPlatform {

    private static HYUPPlatform instance;

    public static HYUPPlatform getInstance() {
        if (instance == null)
            instance = new HYUPPlatform();
        return instance;
    }

    // 由游戏 Activity 的 onCreate 调用：保存 Activity 与监听，注册回调后触发其 onCreate
    public void init(Activity activity, HYUPInitListener listener) {
        // The listener is stored before initSDK, so results produced during init reach it.
        // onCreate runs last, so any callback registered by then receives it.
        HYUPSDK.getInstance().init(activity, listener);
        YiQiWuBaSDK.getInstance().initSDK(new SDKParams());
        HYUPSDK.getInstance().onCreate();
    }

    public void login(Activity activity) {
        YiQiWuBaSDK.getInstance().login();
    }

    public void logout() {
        YiQiWuBaSDK.getInstance().logout();
    }

    public void pay(Activity activity, PayParams params) {
        YiQiWuBaSDK.getInstance().pay(params);
    }

    public void submitExtraData(UserExtraData data) {
        YiQiWuBaSDK.getInstance().submitExtraData(data);
    }

    // 渠道退出时自行结束游戏 Activity，listener 不再使用
    public void exitSDK(HYUPExitListener listener) {
        YiQiWuBaSDK.getInstance().exit();
    }
}
