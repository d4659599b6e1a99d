/*
 * Success passes a Bundle; failure passes a code and a message.
 */
package com.galnolix.lib.listener;

import android.os.Bundle;

/**
 * 支付回调
 */
public interface PayCallback {
    void onSuccess(Bundle bundle);

    void onFailure(int code, String msg);
}
