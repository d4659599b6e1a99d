/*
 * Receives the login outcome as one UserResult; its resultCode tells success.
 */
package com.galnolix.lib.listener;

import com.galnolix.lib.cp.UserResult;

/**
 * 登录回调
 */
public interface OnLoginListener {
    void onFinish(UserResult userResult);
}
