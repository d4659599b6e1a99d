/*
 * The callbacks a proxying Application forwards: create, attaching the base context, and
 * configuration changes.
 */
package com.galnolix.lib.application;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 代理 Application 的生命周期回调
 */
public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);
}
