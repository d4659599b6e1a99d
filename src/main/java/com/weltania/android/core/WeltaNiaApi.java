package com.weltania.android.core;

import android.content.Intent;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.event.BREventListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.platform.SiMo007Channel;
import com.weltania.android.platform.WeltaNiaChannel;

/**
 * Entry point of the WeltaNia layer: passes the game's calls to the channel and keeps the
 * listener, role and pay that the channel's outcomes are reported with.
 */
public class WeltaNiaApi {

    private static WeltaNiaApi instance;

    private final WeltaNiaChannel channel;
    private BREventListener eventListener;
    private WeltaNiaRole role;
    private WeltaNiaPay pay;

    public static WeltaNiaApi getInstance() {
        if (instance == null)
            instance = new WeltaNiaApi();
        return instance;
    }

    private WeltaNiaApi() {
        channel = new SiMo007Channel();
    }

    public WeltaNiaChannel getChannel() {
        return channel;
    }

    public void setEventListener(BREventListener eventListener) {
        this.eventListener = eventListener;
    }

    public BREventListener getEventListener() {
        return eventListener;
    }

    public WeltaNiaRole getRole() {
        return role;
    }

    public WeltaNiaPay getPay() {
        return pay;
    }

    /**
     * Runs the protocol step until it has ended accepted; the listener's onProtocolEnd then calls
     * onInit again, which starts the channel's init. The channel reads no state, so none is passed.
     */
    public void onInit() {
        if (!channel.isProtocolAccepted()) {
            channel.onProtocol();
            return;
        }
        channel.onInit(null);
    }

    public void onLogin() {
        channel.onLogin(false);
    }

    public void onUpRole(WeltaNiaRole role) {
        this.role = role;
        channel.onUpRole(null, role);
    }

    public void onPay(WeltaNiaPay pay) {
        this.pay = pay;
        channel.onPayment(pay);
    }

    public void onLogout() {
        channel.onLogout(null);
    }

    public void onExit() {
        channel.onExit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BRLifecycleListener listener : channel.getLifecycleListeners()) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
