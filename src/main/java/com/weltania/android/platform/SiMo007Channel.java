/*
 * Adapts the SDK007Manager singleton to the WeltaNiaChannel base class. Each channel operation
 * builds the SDK's arguments, calls the SDK, and reports the outcome back through the matching
 * base-class success or failure method, either from inside an SDK listener or at once. The logout
 * result listener is registered only in onInit, so logouts are reported only after onInit has run.
 * The constructor registers this object as its own lifecycle listener, so the base class's
 * lifecycle events reach the overrides at the bottom, and permission and activity results are
 * passed on to the SDK.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.galnolix.lib.SDK007Manager;
import com.galnolix.lib.cp.LogoutResult;
import com.galnolix.lib.cp.UserResult;
import com.galnolix.lib.listener.OnExitListener;
import com.galnolix.lib.listener.OnInitListener;
import com.galnolix.lib.listener.OnLoginListener;
import com.galnolix.lib.listener.OnLogoutListener;
import com.galnolix.lib.listener.PayCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SiMo007Channel extends WeltaNiaChannel implements BRLifecycleListener {

    /**
     * FLAG replaces whatever code the caller passes to setSdkCode.
     */
    final static String FLAG = "brsm007";
    final static String TAG = "司墨&007";

    public SiMo007Channel() {
        addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    /**
     * Both arguments are overwritten before reaching the base class, so any input becomes
     * ("brsm007", "brsm007_sdk").
     */
    @Override
    protected void setSdkCode(String sdk_code, String sdk_name) {
        // 忽略传入值，固定使用本渠道的标识
        sdk_code = FLAG;
        sdk_name = FLAG + "_sdk";
        super.setSdkCode(sdk_code, sdk_name);
    }

    /**
     * Reports the protocol step as accepted at once, without calling the SDK.
     */
    @Override
    public void onProtocol() {
        super.onProtocolEnd(true);
    }

    @Override
    public void onInit(WeltaNiaState iState) {
        BRLogger.d("onInit...start...");
        // Passes the inherited activity field to the SDK.
        SDK007Manager.getInstance().initSDK(activity, new OnInitListener() {
            @Override
            public void onSuccess() {
                BRLogger.d("");
                // SiMo007Channel.super is needed inside the anonymous listener, where a plain
                // super would refer to the listener's own superclass rather than WeltaNiaChannel.
                SiMo007Channel.super.onInitSuccess();
            }

            @Override
            public void onFail(String msg) {
                BRLogger.d("%s", msg);
                SiMo007Channel.super.onInitFailure(msg);
            }
        });

        // This one listener reports logouts started by onLogout as well as any the SDK begins
        // itself. Code 1 maps to success and any other code to failure.
        SDK007Manager.getInstance().setOnLogoutListener(new OnLogoutListener() {
            @Override
            public void onLogoutResult(LogoutResult logoutResult) {
                BRLogger.d("%s", logoutResult);
                if (logoutResult.getCode() == 1) {
                    SiMo007Channel.super.onLogoutSuccess();
                } else {
                    SiMo007Channel.super.onLogoutFailure();
                }
            }
        });
        BRLogger.d("onInit....end....");
    }

    @Override
    public void onLogin(boolean iSwitch) {
        BRLogger.d("onLogin...start...%s", String.valueOf(iSwitch));
        SDK007Manager.getInstance().login(new OnLoginListener() {
            @Override
            public void onFinish(UserResult userResult) {
                BRLogger.d("%s", userResult);
                // Only result code 1 counts as a login. For example, a code of 0 or 2 goes to
                // onLoginFailure with the whole UserResult.
                if (userResult.getResultCode() != 1) {
                    SiMo007Channel.super.onLoginFailure(userResult);
                } else {
                    String uid, token;
                    uid = userResult.getUserId();
                    token = userResult.getAuth();
                    // Only the user id is passed to the base class on success.
                    SiMo007Channel.super.onLoginSuccess(uid);
                }
            }
        });
        BRLogger.d("onLogin....end....");
    }

    @Override
    public void onUpRole(WeltaNiaState iState, WeltaNiaRole iRole) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(iRole));
        // Every role field goes through fmtNull before being placed in the map under the key names
        // used by the SDK.
        HashMap<String, String> roleInfo = new HashMap<>();
        roleInfo.put("server_id", fmtNull(iRole.getServerId())); // 区服id
        roleInfo.put("server_name", fmtNull(iRole.getServerName())); // 区服名称
        roleInfo.put("role_id", fmtNull(iRole.getRoleId()));  // 角色ID
        roleInfo.put("role_name", fmtNull(iRole.getRoleName())); // 角色名称
        roleInfo.put("role_level", fmtNull(iRole.getRoleLevel())); // 角色等级
        roleInfo.put("combat_number", fmtNull(iRole.getRolePower())); // 角色战力
        // Event create maps to "1" and online to "2". Any other event, including a null one, falls
        // through to "3", since the == comparisons do not dereference it.
        if (iRole.getRoleEvent() == WeltaNiaRole.Event.create) {
            roleInfo.put("role_action", "1"); // 角色操作 1创建 2进入 3升级
        } else if (iRole.getRoleEvent() == WeltaNiaRole.Event.online) {
            roleInfo.put("role_action", "2"); // 角色操作 1创建 2进入 3升级
        } else {
            roleInfo.put("role_action", "3"); // 角色操作 1创建 2进入 3升级
        }
        // 上传角色数据
        SDK007Manager.getInstance().setRoleInfo(roleInfo);
        // Success is reported right after setRoleInfo returns. No SDK result is awaited.
        super.onUpRoleSuccess();
        BRLogger.d("onUpRole....end....");
    }

    @Override
    public void onPayment(WeltaNiaPay iPay) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(iPay));
        Map<String, String> payData = new HashMap<>();
        // The game's order id (extInfo) goes in both cpOrderId and ext. It and the price are passed
        // as they are, without fmtNull.
        payData.put("cpOrderId", iPay.getExtInfo()); // 订单id
        payData.put("productId", fmtNull(iPay.getProductId())); // 商品id
        payData.put("productName", fmtNull(iPay.getProductName())); // 商品名称
        payData.put("productDesc", fmtNull(iPay.getProductDesc())); // 商品描述
        // The price string goes to the SDK unchanged as "money".
        payData.put("money", iPay.getProductPrice()); // 充值金额
        payData.put("ext", iPay.getExtInfo()); // 拓展参数
        SDK007Manager.getInstance().pay(payData, new PayCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                BRLogger.d("%s", bundle);
                SiMo007Channel.super.onPaymentSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The numeric failure code is only logged. Only the message reaches
                // onPaymentFailure.
                BRLogger.d("%d %s", code, msg);
                SiMo007Channel.super.onPaymentFailure(msg);
            }
        });
        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState iState) {
        BRLogger.d("onLogout...start...");
        // 注销结果由 onInit 中设置的 OnLogoutListener 回调
        SDK007Manager.getInstance().logout();
        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");
        // The exit call's result decides whether the base class is told to finish exiting or to
        // stay.
        SDK007Manager.getInstance().exit(new OnExitListener() {
            @Override
            public void onSuccess() {
                BRLogger.d("");
                SiMo007Channel.super.onExitSuccess();
            }

            @Override
            public void onFail(String msg) {
                BRLogger.d("%s", msg);
                // An SDK exit failure is reported as a cancel, not as an error.
                SiMo007Channel.super.onExitCancel();
            }
        });
        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean iShow) {
        // Only logs the request. The SDK is not called to show or hide anything.
        BRLogger.d("onFloating...start...%s", String.valueOf(iShow));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Each activity callback logs its arguments. The == check compares identity, so only the
        // exact activity object held by this channel matches, and BRUtils.isNotEmpty is applied to
        // it as well.
        BRLogger.d("onActivityCreated...start...%s...%s", activity, bundle);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {

        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Only logs. Unlike the other lifecycle callbacks, it makes no comparison with
        // this.activity.
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
        if (activity == this.activity && BRUtils.isNotEmpty(activity)) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
        // The permission result is passed to the SDK unchanged. This channel does not inspect it.
        SDK007Manager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
        // Activity results are handed to the SDK as received, after logging.
        SDK007Manager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration configuration) {
        // Configuration changes are only logged here. Nothing is passed to the SDK.
        BRLogger.d("onConfiguration...start...%s", configuration);
    }
}
