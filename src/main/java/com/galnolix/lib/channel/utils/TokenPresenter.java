/*
 * Keeps one presenter whose checkTask runs on the main looper. Each check is re-armed only after
 * the previous reply, so at most one check waits in the queue at a time. A check sends the current
 * uid and auth. A reply with status 1 schedules the next check, any other reply reports a logout,
 * and a network error just reschedules. The polling flag is read in both callbacks, so a reply
 * that arrives after stopSDKPolling schedules nothing.
 */
package com.galnolix.lib.channel.utils;

import android.os.Handler;
import android.os.Looper;

import com.galnolix.lib.channel.ChannelConstants;
import com.galnolix.lib.channel.ChannelSDK;
import com.galnolix.lib.channel.bean.ChannelLogin;
import com.galnolix.lib.channel.core.ChannelManager;
import com.galnolix.lib.net.JsonCallback;
import com.galnolix.lib.net.OkHttpInit;
import com.galnolix.lib.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录后按间隔到 CHANNEL_checkAuth 校验 auth，直到 stopSDKPolling；服务器不再认可时通知游戏登出
 */
public class TokenPresenter {
    /**
     * 60 * 1000 ms: the first check runs one minute after start, and each later one a minute after
     * the previous reply.
     */
    public static final long POLLING_INTERVAL = 60 * 1000L;

    private static TokenPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks in start and stop can find and drop the
     * pending post.
     */
    private final Runnable checkTask = this::checkAuth;
    private boolean polling = false;

    public static TokenPresenter getPresenter() {
        if (presenter == null) {
            presenter = new TokenPresenter();
        }
        return presenter;
    }

    public void startSDKPolling() {
        polling = true;
        // Drops any pending check first, so repeated starts leave one timer instead of two.
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, POLLING_INTERVAL);
    }

    public void stopSDKPolling() {
        polling = false;
        handler.removeCallbacks(checkTask);
    }

    /**
     * Accepted only when the reply parses as a JSON object with status 1; a missing status reads
     * as 0, and text that does not parse returns false, so both count as rejected.
     */
    private static boolean authAccepted(String response) {
        try {
            return new JSONObject(response).optInt("status") == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    private void checkAuth() {
        // Reads the user when the check runs, not when polling started, so it picks up the latest
        // login; userInfo must be set whenever polling is on.
        ChannelLogin user = ChannelManager.userInfo;
        Map<String, String> params = new HashMap<>();
        params.put("uid", user.getUid());
        params.put("auth", user.getAuth());
        OkHttpInit.post(ChannelConstants.CHANNEL_checkAuth, GsonUtil.mapToJson(params), new JsonCallback<String>() {
            @Override
            public void onResponse(String response) {
                if (!polling) {
                    return;
                }
                if (authAccepted(response)) {
                    handler.postDelayed(checkTask, POLLING_INTERVAL);
                } else {
                    // auth 已失效：按登出通知游戏（logoutResult 会停止轮询）
                    ChannelSDK.getSdkInterface().logoutResult(1, "登录已失效");
                }
            }

            @Override
            public void onError(Exception e) {
                // 网络错误不算失效，继续轮询
                if (polling) {
                    handler.postDelayed(checkTask, POLLING_INTERVAL);
                }
            }
        });
    }
}
