/*
 * Base for channel adapters: subclasses implement account, payment, role and exit calls, and may
 * override the empty lifecycle hooks. loginTo007 sends the channel login JSON to the 007 server
 * through ChannelHttpUtils, stores the result in ChannelManager, reports it to the game and starts
 * token polling. The Context is held in a static field, so every Platform instance shares it and
 * the most recently constructed one sets it.
 */
package com.galnolix.lib.channel.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnolix.lib.channel.bean.CchOrder;
import com.galnolix.lib.channel.bean.ChannelLogin;
import com.galnolix.lib.channel.net.ChannelHttpUtils;
import com.galnolix.lib.channel.utils.TokenPresenter;
import com.galnolix.lib.net.JsonCallback;
import com.galnolix.plugin.bridge.SDKInterface;

import java.util.Map;

public abstract class Platform {
    /**
     * Static: constructing any Platform overwrites it for all instances, and SDK3011 casts it to
     * Activity.
     */
    protected static Context mContext;
    public SDKInterface sdkInterface;

    public Platform(Context mContext, SDKInterface sdkInterface) {
        Platform.mContext = mContext;
        this.sdkInterface = sdkInterface;
    }

    public abstract void init();

    public abstract void login();

    public abstract void logout();

    public abstract void pay(CchOrder order);

    public abstract void setRoleInfo(Map<String, String> map);

    public abstract void exit();
    //渠道需要时可重写的生命周期函数
    public void onNewIntent(Intent intent) {
        //游戏收到新Intent时调用
    }

    public void onStart() {
        //游戏进程可见时调用
    }

    //游戏进程获得焦点前调用
    public void onResume() {
        //游戏进程获得焦点前调用
    }

    //游戏进程失去焦点之前调用
    public void onPause() {
        //游戏进程失去焦点之前调用
    }

    //游戏进程不可见
    public void onStop() {
        //游戏进程不可见
    }

    public void onDestroy() {
        //游戏进程将要销毁
    }

    /***渠道用户登录到007的逻辑**/
    public void loginTo007(Context context, String channel_login_data) {
        ChannelHttpUtils.channelLogin(channel_login_data, new JsonCallback<ChannelLogin>() {
            @Override
            public void onError(Exception e) {
                // Failure reports -1 with a null Bundle, unlike SDK3011's own login failures,
                // which pass an empty one.
                sdkInterface.loginResult(-1, "渠道登录失败", null);
            }

            @Override
            public void onResponse(ChannelLogin login) {
                // The raw request JSON and the parsed response are saved before the game is told,
                // so ChannelManager is filled by the time loginResult runs.
                ChannelManager.channel_login_data = channel_login_data;
                ChannelManager.userInfo = login;
                Bundle bundle = new Bundle();
                bundle.putString("plugin_userId", login.getUid());
                bundle.putString("plugin_auth", login.getAuth());
                sdkInterface.loginResult(1, "登录成功", bundle);
                // Polling starts only after the game has received the success result.
                TokenPresenter.getPresenter().startSDKPolling();
            }
        });
    }

    /**
     * 以渠道数据请求007渠道登录接口，只处理失败结果
     */
    public void pay007(Context context, String channel_login_data) {
        ChannelHttpUtils.channelLogin(channel_login_data, new JsonCallback<ChannelLogin>() {
            @Override
            public void onError(Exception e) {
                // A request failure here is reported to the game as a login failure with code -1.
                sdkInterface.loginResult(-1, "渠道登录失败", null);
            }

            @Override
            public void onResponse(ChannelLogin login) {
            }

        });

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRestart() {
        //游戏进程重启
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //处理6.0以上动态权限返回结果
    }
}
