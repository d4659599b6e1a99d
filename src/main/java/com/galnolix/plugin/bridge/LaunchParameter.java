/*
 * A mutable bundle built around the host Activity, which is fixed at construction. The event
 * source, bridge, result interface and params are set afterwards and stay null until their setters
 * run.
 */
package com.galnolix.plugin.bridge;

import android.app.Activity;

import java.util.Observable;

/**
 * 启动插件时交给插件的参数：宿主 Activity、事件源、回调与初始化参数
 */
public class LaunchParameter {
    private final Activity activity;
    /**
     * The host's event source; SDKCore.getEventObservable returns an Observable of this kind.
     */
    private Observable hostObservable;
    private HostToPluginBridge hostToPluginBridge;
    /**
     * Where results go back to the host; PayManager, for example, reports a failed order through
     * an SDKInterface.
     */
    private SDKInterface sdkInterface;
    private String[] params;

    public LaunchParameter(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Observable getHostObservable() {
        return hostObservable;
    }

    public void setHostObservable(Observable hostObservable) {
        this.hostObservable = hostObservable;
    }

    public HostToPluginBridge getHostToPluginBridge() {
        return hostToPluginBridge;
    }

    public void setHostToPluginBridge(HostToPluginBridge hostToPluginBridge) {
        this.hostToPluginBridge = hostToPluginBridge;
    }

    public SDKInterface getSdkInterface() {
        return sdkInterface;
    }

    public void setSdkInterface(SDKInterface sdkInterface) {
        this.sdkInterface = sdkInterface;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show here.
     */
    public void setParams(String[] params) {
        this.params = params;
    }
}
