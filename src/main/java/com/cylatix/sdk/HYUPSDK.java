/*
 * A singleton hub between the Application, the game Activity and the game's HYUPInitListener. The
 * application hooks store the Application, and onAppCreate also starts HYUPAction. init stores the
 * Activity and the listener. The channel side then reports back through onResult, onLoginResult
 * and onLogout, which become listener calls. Activity callbacks go to the last registered
 * ActivityCallbackAdapter and are dropped while none is set. init has to run before any result
 * arrives, because the result methods call the listener without checking it.
 */
package com.cylatix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.cylatix.sdk.log.Log;
import com.cylatix.sdk.platform.HYUPInitListener;
import com.cylatix.sdk.plugin.HYUPAction;
import com.cylatix.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK core: gets the application hooks, keeps the game Activity and its init listener, hands
 * activity results to the registered activity callback and results to the listener.
 */
public class HYUPSDK {

    private static final String TAG = "HYUPSDK";

    private static HYUPSDK instance;

    private Application application;
    private Activity context;
    private HYUPInitListener listener;
    private ActivityCallbackAdapter activityCallback;

    /**
     * A lazy singleton with no synchronization; the first call creates the instance.
     */
    public static HYUPSDK getInstance() {
        if (instance == null)
            instance = new HYUPSDK();
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        Log.d(TAG, "onAppAttachBaseContext");
        this.application = application;
    }

    public void onAppConfigurationChanged(Application application, Configuration configuration) {
        Log.d(TAG, "onAppConfigurationChanged");
        this.application = application;
    }

    public void onAppCreateAll(Application application) {
        Log.d(TAG, "onAppCreateAll");
        this.application = application;
    }

    /**
     * The application is stored before HYUPAction.init runs, so code it calls can already reach
     * getApplication.
     */
    public void onAppCreate(Application application) {
        Log.d(TAG, "onAppCreate");
        this.application = application;
        HYUPAction.getInstance().init();
    }

    public void onTerminate() {
        Log.d(TAG, "onTerminate");
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Overwrites any earlier Activity and listener, so the later of two calls wins.
     */
    public void init(Activity activity, HYUPInitListener listener) {
        this.context = activity;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    // 游戏 Activity 的 onCreate：交给已注册的回调
    public void onCreate() {
        // Does nothing until setActivityCallback has been called.
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    // 1、2 初始化；5 登录失败；10、11、33、34 支付；其余交给 onResult
    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult code=" + code + " msg=" + msg);
        // Code 5 hands the listener a null token, so onLoginResult must accept null. For example,
        // onResult(33, "x") becomes onPayResult(33, "x"), and onResult(7, "x") falls through to
        // listener.onResult(7, "x").
        switch (code) {
            case 1:
            case 2:
                listener.onInitResult(code, msg);
                break;
            case 5:
                listener.onLoginResult(5, null);
                break;
            case 10:
            case 11:
            case 33:
            case 34:
                listener.onPayResult(code, msg);
                break;
            default:
                listener.onResult(code, msg);
                break;
        }
    }

    // json 含 userId 与 token
    public void onLoginResult(String json) {
        Log.d(TAG, "onLoginResult " + json);
        try {
            // getString throws when userId is missing; the catch then logs it and the listener
            // hears nothing. The token uses optString, so a missing token gives an empty string.
            // For example, {"userId":"42","token":"t"} gives UToken("42","42","42","t", current
            // seconds) with status 4.
            JSONObject obj = new JSONObject(json);
            String userId = obj.getString("userId");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            UToken token = new UToken(userId, userId, userId, obj.optString("token"), timestamp);
            listener.onLoginResult(4, token);
        } catch (JSONException e) {
            Log.w(TAG, "onLoginResult: bad login json " + e);
        }
    }

    public void onLogout() {
        Log.d(TAG, "onLogout");
        listener.onLogout();
    }
}
