/*
 * Runs the base application's onCreate, then registers one set of activity lifecycle callbacks.
 * These pass every event to each of the channel's lifecycle listeners, and onActivityCreated first
 * stores the new Activity on the channel. Configuration changes go the same way from the
 * Application's own override.
 */
package com.weltania.android;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galnolix.lib.application.SDK007Application;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.platform.WeltaNiaChannel;

/**
 * The WeltaNia Application: gives the channel the game's Activity and passes activity lifecycle
 * and configuration changes on to the channel's lifecycle listeners.
 */
public class BRApplication extends SDK007Application {

    @Override
    public void onCreate() {
        // super runs before WeltaNiaApi.getInstance, so the base application's setup is done
        // first.
        super.onCreate();
        // Read once and captured by every callback; getInstance keeps a single WeltaNiaApi and its
        // channel field is final, so this is the same channel onConfigurationChanged gets.
        final WeltaNiaChannel channel = WeltaNiaApi.getInstance().getChannel();
        // Application.onCreate runs once per process, so these callbacks are registered once and
        // receive events from every Activity of the app.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // 渠道使用游戏的 Activity
                channel.activity = activity;
                // The listener list is fetched from the channel on each event rather than cached
                // here.
                for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
                    listener.onActivityCreated(activity, bundle);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
                    listener.onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
                    listener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
                    listener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
                    listener.onActivityStopped(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
                    listener.onActivitySaveInstanceState(activity, bundle);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
                    listener.onActivityDestroyed(activity);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Activity lifecycle callbacks have no configuration event, so it is forwarded from this
        // Application override.
        for (BRLifecycleListener listener : WeltaNiaApi.getInstance().getChannel().getLifecycleListeners()) {
            listener.onConfiguration(newConfig);
        }
    }
}
