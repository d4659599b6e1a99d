/*
 * Adapts one channel SDK to the game's SDKInterface. The constructor registers the SDK and its
 * callbacks, and the game then drives login, logout, pay, role upload and exit through the
 * Platform overrides. A channel login passes uid and token to loginToServer, which runs the
 * inherited loginTo007 server exchange on the UI thread, and that exchange reports the final login
 * result. Two flags carry state from calls to callbacks: isSwitchAccount and
 * secondAccountSwitched. Logout results reach the game as 1 normal, -1 failed, 2 anti-addiction
 * timeout and 3 sub-account switch.
 */
package com.galnolix.lib.channel.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnolix.lib.channel.bean.CchOrder;
import com.galnolix.lib.channel.core.Platform;
import com.galnolix.lib.utils.GsonUtil;
import com.galnolix.plugin.bridge.SDKInterface;
import com.xiantu.sdk.core.util.LogHelper;
import com.xiantu.sdk.open.XTSDKApi;
import com.xiantu.sdk.open.api.OnAntiAddictionCallbacks;
import com.xiantu.sdk.open.api.OnAuthCallbacks;
import com.xiantu.sdk.open.api.OnInitCallbacks;
import com.xiantu.sdk.open.api.OnRechargeResultCallbacks;
import com.xiantu.sdk.open.api.OnUserPlayerCharactersCallbacks;
import com.xiantu.sdk.open.data.AuthResult;
import com.xiantu.sdk.open.data.OrderBody;
import com.xiantu.sdk.open.data.RoleBody;

import java.util.HashMap;
import java.util.Map;

public class SDK3011 extends Platform {
	private static final String TAG = "007_3011";
	/**
	 * Only the sub-account callback sets it, and only login() reads and clears it, so it skips
	 * exactly one login.
	 */
	private boolean secondAccountSwitched = false;

	public SDK3011(Context context, SDKInterface listener) {
		super(context, listener);
		// init() runs after the field initializers, so both flags are false before any callback is
		// registered; each new SDK3011 calls register and every callback setter again.
		init();
	}

	/**
	 * 渠道登录成功后，用渠道账号登录到007服务器
	 * @param user_id 用户ID，也就是渠道的uid
	 * @param token 渠道token
	 */
	public void loginToServer(String user_id, String token) {

		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// mContext must be an Activity or the cast above throws; Activity.runOnUiThread
				// runs this inline when already on the UI thread, unlike runOnUIThread below,
				// which always posts.
				Map<String, String> mapArgs = new HashMap<>();
				mapArgs.put("user_id", user_id);
				mapArgs.put("token", token);
				XTSDKApi.with().showFloatWindow(true);
				// The map becomes a JSON object with user_id and token keys, which loginTo007
				// sends to the server and stores in ChannelManager on success.
				loginTo007(mContext, GsonUtil.mapToJson(mapArgs));
			}
		});
	}

	@Override
	public void init() {
		Log.e(TAG,"3011-SDK初始化");
		//1.SDK初始化
		XTSDKApi.with().register((Activity) mContext, "007_3011_config.json", new OnInitCallbacks() {
			@Override
			public void onInitSuccess() {
				//初始化成功
				sdkInterface.initSuccess();
				// Turned off only once init succeeds; after a game-requested logout, the logout
				// callback reopens login by calling login().
				XTSDKApi.with().setAfterSwitchAccountAutoLogin(false);
			}

			@Override
			public void onInitFailure(String msg) {
				//初始化失败
				sdkInterface.initFail();
			}
		});
		//2.其他回调模块
		//注销回调
		XTSDKApi.with().setOnLogoutCallbacks(resultCode -> {
			// Only -1 and 1 are handled; any other result code is ignored and leaves
			// isSwitchAccount as it was.
			switch (resultCode) {
				case -1:
					//注销失败
					Log.e(TAG, "注销失败");
					isSwitchAccount = false;
					sdkInterface.logoutResult(-1, "注销失败");
					break;


				case 1:
					//注销成功
					Log.e(TAG, "注销成功");
					// logout() sets isSwitchAccount, so a logout it started reopens the login flow
					// instead of being reported. The flag is cleared here and on failure, so a later
					// logout started by the channel is reported normally.
					if (isSwitchAccount) {//切换账号走注销接口
						isSwitchAccount = false;
						login();
					} else {//正常注销
						sdkInterface.logoutResult(1, "注销成功");

					}
					break;
			}

		});

		//小号切换注销回调
		XTSDKApi.with().setOnSecondAccountSwitchCallbacks(authResult -> {
			int code = authResult.getCode();

			// Only code 2 acts; -2 is just logged and other codes are ignored, so
			// secondAccountSwitched stays unchanged.
			switch (code) {
				case -2:
					//切换小号注销失败
					Log.e(TAG, "小号切换注销失败");
					//小号切换注销失败不处理


					break;
				case 2:
					// This is reported to the game as logout code 3, and then the new uid and
					// token log in directly. secondAccountSwitched turns the game's next login()
					// call into a no-op.
					secondAccountSwitched = true;
					// The logout is reported first, so the game sees code 3 before loginToServer
					// starts the server login for the new account.
					sdkInterface.logoutResult(3, "小号切换注销成功");

					//切换小号注销成功，处理业务

					Log.e(TAG, "登录回调：登录成功");
					String uid = authResult.getUid();
					String token = authResult.getToken();
					loginToServer(uid, token);

					break;
			}
		});

		//防沉迷回调
		XTSDKApi.with().setOnAntiAddictionCallbacks(new OnAntiAddictionCallbacks() {
			@Override
			public void onCallback(int result) {
				// Only result 3 reaches the game, as logout code 2; 0, 1, 2 and unknown values are
				// just logged.
				if (result == 0) {
					//用户满足防沉迷限制不做处理，保持游戏
					Log.e(TAG, "防沉迷回调：用户满足防沉迷限制不做处理");
				} else if (result == 1) {
					//限制用户游戏收益
					Log.e(TAG, "防沉迷回调：限制用户游戏收益");
				} else if (result == 2) {
					//超过限定防沉迷时间，用户下线
					Log.e(TAG, "防沉迷回调：超过限定防沉迷时间，用户下线");

				} else if (result == 3) {
					//疲劳时间，通知游戏用户下线
					Log.e(TAG, "防沉迷回调：疲劳时间，用户下线！");
					sdkInterface.logoutResult(2, "防沉迷游戏超时");

				} else {
					Log.e(TAG, "防沉迷回调：default:" + result);
				}
			}
		});
		//实名认证 游戏无需处理
		XTSDKApi.with().setOnRealNameAuthCallbacks(authResult -> {
			Log.e(TAG, "实名认证回调：" + "ResultCode = " + authResult.getCode());

			switch (authResult.getCode()) {
				case -1:
					Log.e(TAG, "实名认证回调：实名失败");
					break;

				case 0:
					Log.e(TAG, "实名认证回调：未实名认证");
					break;

				case 1:
					String token = authResult.getToken();
					String uid = authResult.getUid();
					String idCard = authResult.getIdCard();
					String realName = authResult.getRealName();
					break;

				case 2:
					Log.e(TAG, "实名认证回调：实名完成，但达到防沉迷限制");
					break;
			}
		});
		//进程退出回调
		XTSDKApi.with().setOnExitGameCallbacks(() -> {

			Log.e(TAG, "进程结束回调：结束游戏");

			XTSDKApi.with().exit();
		});
	}

	@Override
	public void loginTo007(Context context, String channel_login_data) {
		super.loginTo007(context, channel_login_data);
	}

	@Override
	public void login() {
		// The flag is cleared here, so the call after the skipped one opens the login UI again.
		if (secondAccountSwitched) {
			Log.w(TAG, "切换小号直接回调，无需再次拉起登录框");
			secondAccountSwitched = false;
		} else {
			XTSDKApi.with().login(new OnAuthCallbacks() {
				@Override
				public void onAuthSuccess(AuthResult authResult) {
					//登录成功
					Log.e(TAG, "登录回调：登录成功");
					String uid = authResult.getUid();
					Log.e(TAG, "userid = " + uid);
					loginToServer(authResult.getUid(), authResult.getToken());
				}

				@Override
				public void onAuthFailure(String msg) {
					//登录失败
					Log.e(TAG, "登录回调：登录失败");
					// Failures report -1 with an empty Bundle, and nothing is sent to the server.
					sdkInterface.loginResult(-1, msg, new Bundle());
				}

				@Override
				public void onDeclinePrivacyAgreement() {
					//拒绝隐私协议回调
					sdkInterface.loginResult(-1, "拒绝SDK授权与隐私协议", new Bundle());
				}
			});
		}

	}

	/**
	 * Shared with the logout callback registered in init(); only logout() sets it to true.
	 */
	private boolean isSwitchAccount = false;

	@Override
	public void logout() {
		isSwitchAccount = true;
		// A logout the game starts here ends in a fresh login prompt, not a logout result, when
		// the channel reports success.
		XTSDKApi.with().logout();
	}

	@Override
	public void pay007(Context context, String channel_login_data) {
		super.pay007(context, channel_login_data);
	}

	@Override
	public void pay(CchOrder cchOrder) {


		OrderBody order = new OrderBody();


		//商品名称
		order.setProductName(cchOrder.getProps_name());
		//商品描述
		order.setProductDesc(cchOrder.getProps_name());
		//商品价格（分转元）
		// The amount arrives as a string in cents, so 600 becomes 6.0 yuan. parseFloat throws on a
		// null or non-numeric amount.
		order.setProductPrice(Float.parseFloat(cchOrder.getAmount()) / 100);
		//区服ID
		order.setGameServerId(cchOrder.getServer_id());
		//区服名称
		order.setGameServerName(cchOrder.getServer_name());
		//角色ID
		order.setRoleId(cchOrder.getRole_id());
		//角色名称
		order.setRoleName(cchOrder.getRole_name());
		//cp订单ID
		order.setCpNumber(cchOrder.getCp_order_sn());


		XTSDKApi.with().recharge(order, new OnRechargeResultCallbacks() {
			@Override
			public void onResult(int code) {
				LogHelper.e("支付回调：" + (code == 1 ? "支付成功" : "支付失败"));
				// Only code 1 is success; any other code becomes payResult 0 with an empty Bundle.
				if (code == 1) {
					sdkInterface.payResult(1, "支付成功", new Bundle());
				} else {
					Log.d(TAG, "onFailure");
					sdkInterface.payResult(0, "支付失败", new Bundle());
				}
			}
		});
	}

	@Override
	public void setRoleInfo(Map<String, String> map) {
		//放在游戏主线程相关的代码
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
				// map.get gives null for a missing key, so that field is sent as null; a null map
				// throws only when this posted task runs, not in the caller.
				RoleBody role = new RoleBody();
				//区服ID
				role.setServerId(map.get("server_id"));
				//区服名称
				role.setServerName(map.get("server_name"));
				//角色ID
				role.setRoleId(map.get("role_id"));
				//角色名称
				role.setRoleName(map.get("role_name"));
				//角色等级
				role.setRoleLevel(map.get("role_level"));
				//角色VIP等级
				role.setRoleVipLevel("0");
				//角色绑定元宝数量
				role.setRoleGold("0");
				//角色非绑定元宝数量
				role.setRoleDiamond("0");
				//角色职业
				role.setRoleProfession("0");
				//转生等级
				role.setReincarnationLevel("0");
				//角色战力
				role.setCombat(map.get("combat_number"));
				//扩展字段
				role.setExtend(map.get("channelExt"));
				// Upload results are only logged; the game gets no callback either way.
				XTSDKApi.with().setUserPlayerCharacters(role, new OnUserPlayerCharactersCallbacks() {
					@Override
					public void onSuccess() {
						Log.e(TAG, "角色信息上传成功");
					}

					@Override
					public void onFailure(String errMsg) {
						Log.e(TAG, "角色信息上传失败");
					}
				});
			}
		});

	}

	@Override
	public void exit() {
		//退出游戏
			XTSDKApi.with().showExitGameAlertDialog();
	}

	/**
	 * 放在游戏主线程相关的代码
	 *
	 * @param runnable
	 */
	public void runOnUIThread(Runnable runnable) {
		// Always queues on the main looper, so the task runs later even when the caller is already
		// on the main thread.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(runnable);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The channel SDK sees the result before the base hook, which does nothing in Platform.
		XTSDKApi.with().onActivityResult((Activity) mContext, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
