/*
 * Reports that exit succeeded, or the reason it failed.
 */
package com.galnolix.lib.listener;

/**
 * 退出回调
 */
public interface OnExitListener {
    void onSuccess();

    void onFail(String msg);
}
