/*
 * Result callbacks to the host for init, login, logout, exit and pay; login and pay also carry a
 * message and a Bundle, and PayManager reports a failed order with code -1.
 */
package com.galnolix.plugin.bridge;

import android.os.Bundle;

/**
 * 插件（或渠道）回调宿主的结果接口
 */
public interface SDKInterface {
    void initSuccess();

    void initFail();

    void loginResult(int resultCode, String resultMsg, Bundle bundle);

    void logoutResult(int resultCode, String resultMsg);

    void exitResult(int resultCode);

    void payResult(int resultCode, String resultMsg, Bundle data);
}
