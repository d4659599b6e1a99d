/*
 * Abstract channel that subclasses fill in: the abstract methods start protocol, init, login, role
 * report, payment, logout, exit and floating-window work, and the protected outcome methods turn
 * each result into a WeltaNiaState and pass it to the listener that WeltaNiaApi holds. Each
 * outcome method looks up the singleton's listener on every call, so a listener has to be
 * registered before any result is reported. The channel also keeps a list of lifecycle listeners,
 * the protocol-accepted flag and an SDK code and name.
 */
package com.weltania.android.platform;

import android.app.Activity;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BRLifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a WeltaNia channel: the calls a channel carries out, and the outcome methods that
 * report each result to WeltaNiaApi's BREventListener as a WeltaNiaState.
 */
public abstract class WeltaNiaChannel {

    // 游戏的 Activity，由 BRApplication 设置
    public Activity activity;

    /**
     * Filled only through addOnLifecycleListener; duplicates are kept, so a listener added twice
     * is stored twice.
     */
    private final List<BRLifecycleListener> lifecycleListeners = new ArrayList<>();
    private String sdkCode;
    private String sdkName;
    private boolean protocolAccepted;

    protected WeltaNiaChannel() {
        // A channel may fix its own code and name in its override.
        setSdkCode("", "");
    }

    public void addOnLifecycleListener(BRLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes what the
     * channel holds.
     */
    public List<BRLifecycleListener> getLifecycleListeners() {
        return lifecycleListeners;
    }

    protected void setSdkCode(String sdk_code, String sdk_name) {
        this.sdkCode = sdk_code;
        this.sdkName = sdk_name;
    }

    /**
     * Stays false until onProtocolEnd(true) runs.
     */
    public boolean isProtocolAccepted() {
        return protocolAccepted;
    }

    public abstract void onProtocol();

    public abstract void onInit(WeltaNiaState iState);

    public abstract void onLogin(boolean iSwitch);

    public abstract void onUpRole(WeltaNiaState iState, WeltaNiaRole iRole);

    public abstract void onPayment(WeltaNiaPay iPay);

    public abstract void onLogout(WeltaNiaState iState);

    public abstract void onExit();

    public abstract void onFloating(boolean iShow);

    /**
     * The flag is stored before the listener is called, so a listener that reads
     * isProtocolAccepted sees the new value. A declined protocol is reported with the cancel code,
     * not failure.
     */
    protected void onProtocolEnd(boolean accepted) {
        protocolAccepted = accepted;
        WeltaNiaApi.getInstance().getEventListener().onProtocolEnd(accepted
                ? new WeltaNiaState(WeltaNiaState.Code.success, "protocol accepted")
                : new WeltaNiaState(WeltaNiaState.Code.cancel, "protocol declined"));
    }

    protected void onInitSuccess() {
        WeltaNiaApi.getInstance().getEventListener().onInitFinished(
                new WeltaNiaState(WeltaNiaState.Code.success, "init success"));
    }

    protected void onInitFailure(String msg) {
        WeltaNiaApi.getInstance().getEventListener().onInitFinished(
                new WeltaNiaState(WeltaNiaState.Code.failure, msg));
    }

    /**
     * The user passed on carries only the uid; its second field is null.
     */
    protected void onLoginSuccess(String uid) {
        WeltaNiaApi.getInstance().getEventListener().onLoginFinished(
                new WeltaNiaState(WeltaNiaState.Code.success, "login success"), new WeltaNiaUser(uid, null));
    }

    /**
     * String.valueOf turns a null failure into the text "null", and no user is passed with a
     * failure.
     */
    protected void onLoginFailure(Object failure) {
        WeltaNiaApi.getInstance().getEventListener().onLoginFinished(
                new WeltaNiaState(WeltaNiaState.Code.failure, String.valueOf(failure)), null);
    }

    /**
     * The role reported is the one WeltaNiaApi currently holds, not one passed in.
     */
    protected void onUpRoleSuccess() {
        WeltaNiaApi.getInstance().getEventListener().onUpRoleFinished(
                new WeltaNiaState(WeltaNiaState.Code.success, "up role success"), WeltaNiaApi.getInstance().getRole());
    }

    /**
     * The success and failure outcomes both pass WeltaNiaApi's current pay, so the listener gets
     * the order even when payment fails.
     */
    protected void onPaymentSuccess() {
        WeltaNiaApi.getInstance().getEventListener().onPayFinished(
                new WeltaNiaState(WeltaNiaState.Code.success, "pay success"), WeltaNiaApi.getInstance().getPay());
    }

    protected void onPaymentFailure(String msg) {
        WeltaNiaApi.getInstance().getEventListener().onPayFinished(
                new WeltaNiaState(WeltaNiaState.Code.failure, msg), WeltaNiaApi.getInstance().getPay());
    }

    protected void onLogoutSuccess() {
        WeltaNiaApi.getInstance().getEventListener().onLogoutFinished(
                new WeltaNiaState(WeltaNiaState.Code.success, "logout success"));
    }

    protected void onLogoutFailure() {
        WeltaNiaApi.getInstance().getEventListener().onLogoutFinished(
                new WeltaNiaState(WeltaNiaState.Code.failure, "logout failure"));
    }

    protected void onExitSuccess() {
        WeltaNiaApi.getInstance().getEventListener().onExitFinished(
                new WeltaNiaState(WeltaNiaState.Code.success, "exit success"));
    }

    /**
     * Uses the cancel code, as onProtocolEnd does for a declined protocol.
     */
    protected void onExitCancel() {
        WeltaNiaApi.getInstance().getEventListener().onExitFinished(
                new WeltaNiaState(WeltaNiaState.Code.cancel, "exit cancel"));
    }

    /**
     * Maps null to the empty string and returns any other value unchanged, including an empty
     * string.
     */
    protected String fmtNull(String s) {
        return s == null ? "" : s;
    }
}
