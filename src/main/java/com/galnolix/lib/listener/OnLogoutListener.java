/*
 * Receives each logout outcome wrapped in a LogoutResult.
 */
package com.galnolix.lib.listener;

import com.galnolix.lib.cp.LogoutResult;

/**
 * 登出回调
 */
public interface OnLogoutListener {
    void onLogoutResult(LogoutResult logoutResult);
}
