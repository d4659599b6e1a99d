/*
 * Lazily created singleton whose init binds the platform to SDK3011.
 */
package com.galnolix.lib.channel.core;

import android.app.Activity;

import com.galnolix.lib.channel.api.SDK3011;
import com.galnolix.plugin.bridge.SDKInterface;

public class ChannelProxy extends ChannelProxyImpl {

    public static ChannelProxy proxy;

    private ChannelProxy(){}

    public static ChannelProxy getInstance(){
        if(proxy == null){
            proxy = new ChannelProxy();
        }

        return proxy;
    }

    @Override
    public void init(Activity activity, SDKInterface sdkInterface) {
        // Each call builds a new SDK3011, which registers the channel SDK again and replaces the
        // previous platform.
        platform = new SDK3011(activity, sdkInterface);

    }
}
