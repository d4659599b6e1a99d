/*
 * Tells the caller that init succeeded, or why it failed.
 */
package com.galnolix.lib.listener;

/**
 * 初始化回调
 */
public interface OnInitListener {
    void onSuccess();

    void onFail(String msg);
}
