// Stand-in for the channel SDK's entry point XTSDKApi, sign-in and billing (outside code).
package com.xiantu.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.xiantu.sdk.open.api.OnAntiAddictionCallbacks;
import com.xiantu.sdk.open.api.OnAuthCallbacks;
import com.xiantu.sdk.open.api.OnExitGameCallbacks;
import com.xiantu.sdk.open.api.OnInitCallbacks;
import com.xiantu.sdk.open.api.OnLogoutCallbacks;
import com.xiantu.sdk.open.api.OnRealNameAuthCallbacks;
import com.xiantu.sdk.open.api.OnRechargeResultCallbacks;
import com.xiantu.sdk.open.api.OnSecondAccountSwitchCallbacks;
import com.xiantu.sdk.open.api.OnUserPlayerCharactersCallbacks;
import com.xiantu.sdk.open.data.AuthResult;
import com.xiantu.sdk.open.data.OrderBody;
import com.xiantu.sdk.open.data.RoleBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The channel SDK's entry point. register reads the app config from the named asset; login signs
 * in this device's guest account (uid kept in SharedPreferences, a new token each login); recharge
 * answers unpaid unless a test set it paid. Second-account switch and anti-addiction callbacks fire
 * only from the hooks for tests; real-name results are not sent.
 */
public class XTSDKApi {
	private static final String TAG = "XTSDKApi";
	private static final String PREFS = "xtsdk_guest";
	private static final XTSDKApi INSTANCE = new XTSDKApi();

	private Activity activity;
	private boolean initialised;
	private boolean afterSwitchAccountAutoLogin;
	private boolean paid;
	private OrderBody lastOrder;
	private RoleBody role;
	private int[] lastActivityResult;
	private OnLogoutCallbacks onLogoutCallbacks;
	private OnSecondAccountSwitchCallbacks onSecondAccountSwitchCallbacks;
	private OnAntiAddictionCallbacks onAntiAddictionCallbacks;
	private OnExitGameCallbacks onExitGameCallbacks;

	public static XTSDKApi with() {
		return INSTANCE;
	}

	public void register(Activity activity, String assetName, OnInitCallbacks callbacks) {
		this.activity = activity;
		initialised = false;
		try (InputStream in = activity.getAssets().open(assetName)) {
			JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			Log.i(TAG, "init appId=" + config.getString("appId"));
		} catch (IOException | JSONException e) {
			Log.e(TAG, "init failed: " + assetName, e);
			callbacks.onInitFailure("初始化失败：" + e.getMessage());
			return;
		}
		initialised = true;
		callbacks.onInitSuccess();
	}

	public void setAfterSwitchAccountAutoLogin(boolean autoLogin) {
		afterSwitchAccountAutoLogin = autoLogin;
	}

	public void setOnLogoutCallbacks(OnLogoutCallbacks callbacks) {
		onLogoutCallbacks = callbacks;
	}

	public void setOnSecondAccountSwitchCallbacks(OnSecondAccountSwitchCallbacks callbacks) {
		onSecondAccountSwitchCallbacks = callbacks;
	}

	public void setOnAntiAddictionCallbacks(OnAntiAddictionCallbacks callbacks) {
		onAntiAddictionCallbacks = callbacks;
	}

	public void setOnRealNameAuthCallbacks(OnRealNameAuthCallbacks callbacks) {
		// this stand-in sends no real-name results
	}

	public void setOnExitGameCallbacks(OnExitGameCallbacks callbacks) {
		onExitGameCallbacks = callbacks;
	}

	/** Signs in this device's guest account: the uid is made once and kept, the token is new. */
	public void login(OnAuthCallbacks callbacks) {
		if (!initialised) {
			callbacks.onAuthFailure("SDK未初始化");
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = newId();
			prefs.edit().putString("uid", uid).apply();
		}
		Log.i(TAG, "login uid=" + uid);
		callbacks.onAuthSuccess(new AuthResult(1, uid, newId()));
	}

	public void showFloatWindow(boolean show) {
		// no float window here
	}

	public void logout() {
		onLogoutCallbacks.onLogout(1);
	}

	/** Answers 1 (paid) only when a test set it paid, else 0. */
	public void recharge(OrderBody order, OnRechargeResultCallbacks callbacks) {
		lastOrder = order;
		Log.i(TAG, "recharge cpNumber=" + order.getCpNumber() + " price=" + order.getProductPrice() + " paid=" + paid);
		callbacks.onResult(paid ? 1 : 0);
	}

	public void setUserPlayerCharacters(RoleBody role, OnUserPlayerCharactersCallbacks callbacks) {
		if (TextUtils.isEmpty(role.getRoleId())) {
			callbacks.onFailure("角色ID为空");
			return;
		}
		this.role = role;
		callbacks.onSuccess();
	}

	/** The exit dialog has no UI here: it confirms at once. */
	public void showExitGameAlertDialog() {
		onExitGameCallbacks.onExitGame();
	}

	public void exit() {
		activity.finish();
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		lastActivityResult = new int[]{requestCode, resultCode};
	}

	/** For tests: the last order handed to recharge. */
	public OrderBody getLastOrder() {
		return lastOrder;
	}

	/** For tests: the last role accepted by setUserPlayerCharacters. */
	public RoleBody getRole() {
		return role;
	}

	/** For tests: {requestCode, resultCode} of the last onActivityResult, or null. */
	public int[] getLastActivityResult() {
		return lastActivityResult;
	}

	/** For tests: makes recharge answer paid (true) or unpaid (false) from now on. */
	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}

	/** For tests: the user switches to a second account; code 2 switched, -2 failed. */
	public void switchSecondAccountForTest(int code) {
		onSecondAccountSwitchCallbacks.onSwitch(new AuthResult(code, newId(), newId()));
	}

	/** For tests: the channel reports an anti-addiction result. */
	public void antiAddictionForTest(int result) {
		onAntiAddictionCallbacks.onCallback(result);
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
