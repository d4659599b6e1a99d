/*
 * Forwards game calls and Activity lifecycle events to the Platform that a subclass's init
 * chooses. Each forwarder checks platform first, so a call made before init returns silently
 * instead of throwing.
 */
package com.galnolix.lib.channel.core;

import android.app.Activity;
import android.content.Intent;

import com.galnolix.lib.channel.bean.CchOrder;
import com.galnolix.plugin.bridge.SDKInterface;

import java.util.Map;

public abstract class ChannelProxyImpl {

    /**
     * Stays null until a subclass's init assigns it.
     */
    public Platform platform;
    private Activity mActivity;


    public abstract void init(Activity activity, SDKInterface sdkInterface);


    /**
     * 登录
     */
    public void login() {
        if (platform != null) {
            platform.login();
        }
    }

    /**
     * 切换账号
     */
    public void logout() {
        // With SDK3011, this becomes an account switch: a successful channel logout reopens login
        // instead of reporting a logout.
        if (platform != null) {
            platform.logout();
        }
    }

    /**
     * 支付
     *
     * @param cchOrder
     */
    public void doPay(CchOrder cchOrder) {
        if (platform != null) {
            platform.pay(cchOrder);
        }
    }


    /**
     * 设置角色信息
     */
    public void setRoleInfo(Map<String, String> map) {
        if (platform != null) {
            platform.setRoleInfo(map);
        }
    }


    /**
     * 退出
     */
    public void exit() {
        if (platform != null){
            platform.exit();
        }
    }

    /**
     * 恢复
     */
    public void onResume() {
        if (platform != null) {
            platform.onResume();
        }
    }

    /**
     * 暂停
     */
    public void onPause() {
        if (platform != null) {
            platform.onPause();
        }
    }

    /**
     * 开始
     */
    public void onStart() {
        if (platform != null) {
            platform.onStart();
        }
    }

    /**
     * 停止
     */
    public void onStop() {
        if (platform != null) {
            platform.onStop();
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        if (platform != null) {
            platform.onDestroy();
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (platform != null) {
            // The result reaches the platform only after init; SDK3011 hands it to the channel
            // SDK.
            platform.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (platform != null) {
            // The base Platform hook ignores permission results unless a subclass overrides it.
            platform.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
