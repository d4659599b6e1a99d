/*
 * An Application that forwards its lifecycle to an optional proxy object named in the manifest
 * meta-data. During attachBaseContext it records the package name, reads the
 * SM_APPLICATION_PROXY_NAME value, creates that class by reflection and keeps it as an
 * IApplicationListener. onCreate and onConfigurationChanged then forward to it when it exists.
 * onCreate also calls SDK007Manager's initApp after the proxy. The proxy must be built in
 * attachBaseContext, because the later callbacks only read the field.
 */
package com.galnolix.lib.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnolix.lib.SDK007Manager;

public class SDK007Application extends Application {
    private static final String PROXY_NAME = "SM_APPLICATION_PROXY_NAME";
    /**
     * Must be set before initProxyApplication runs, which uses it to expand class names that start
     * with ".".
     */
    private String basePackageName;

    /**
     * Null when no proxy is configured or it failed to load, so each forwarding call checks it
     * first.
     */
    private IApplicationListener listener;

    public SDK007Application() {
    }

    public SDK007Application(int i) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The proxy gets onCreate before the SDK manager is initialised.
        if (listener != null) {
            listener.onProxyCreate();
        }

        SDK007Manager.getInstance().initApp(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        basePackageName = base.getPackageName();
        listener = initProxyApplication();
        if (listener != null) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Example: meta-data ".GameApp" in package com.demo gives com.demo.GameApp. Returns null when
     * the value is empty or the class cannot be found, instantiated or accessed, and the stack
     * trace is printed. The class needs a no-argument constructor, and a class that is not an
     * IApplicationListener throws an uncaught ClassCastException.
     */
    private IApplicationListener initProxyApplication() {
        String proxyApplicationName = getMetaData(this, PROXY_NAME);
        if (proxyApplicationName != null && !TextUtils.isEmpty(proxyApplicationName)) {

            if (proxyApplicationName.startsWith(".")) {
                proxyApplicationName = basePackageName + proxyApplicationName;
            }
            try {
                Class<?> clazz = Class.forName(proxyApplicationName);
                return (IApplicationListener) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Returns "" when the bundle is missing or lacks the key. A key whose value is not a string
     * gives null from getString.
     */
    public static String getMetaData(Application context, String key) {
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        // 读取application 节点中定义的meta-data
        Bundle metaData = getAppMetaDataBundle(pm, pkgName);
        if (metaData != null && metaData.containsKey(key)) {
            return metaData.getString(key);
        } else {
            return "";
        }
    }

    /**
     * Returns null when the package is not found or it declares no meta-data.
     */
    private static Bundle getAppMetaDataBundle(PackageManager pm, String pkgName) {
        Bundle metaData = null;
        try {
            metaData = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return metaData;
    }
}
