/*
 * A process-wide facade that a host game uses to drive a channel SDK, through a single lazily
 * created instance. initSDK stores the activity and init listener, then hands ChannelSDKUtil a
 * LaunchParameter that bundles the host event observable, a message bridge and the sdkInterface
 * callback object. Results for login, logout, pay and exit come back through sdkInterface, which
 * builds result objects and routes each to the listener most recently stored for that action.
 * initApp can register application-wide lifecycle callbacks that forward events only for the
 * activity given to initSDK, so nothing is forwarded before initSDK runs.
 */
package com.galnolix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.galnolix.lib.channel.ChannelSDKUtil;
import com.galnolix.lib.channel.utils.TokenPresenter;
import com.galnolix.lib.core.SDKCore;
import com.galnolix.lib.cp.LogoutResult;
import com.galnolix.lib.cp.UserResult;
import com.galnolix.lib.listener.OnExitListener;
import com.galnolix.lib.listener.OnInitListener;
import com.galnolix.lib.listener.OnLoginListener;
import com.galnolix.lib.listener.OnLogoutListener;
import com.galnolix.lib.listener.PayCallback;
import com.galnolix.plugin.bridge.HostToPluginBridge;
import com.galnolix.plugin.bridge.LaunchParameter;
import com.galnolix.plugin.bridge.SDKInterface;

import java.util.Map;

public class SDK007Manager {

	/**
	 * Created on first getInstance call and kept for the life of the process.
	 */
	private static SDK007Manager instance;

	/**
	 * Set only by initSDK. Lifecycle forwarding compares activities against it by identity, and
	 * every onX method returns early while it is null.
	 */
	private Activity mContext;

	private Application mApplication;

	private static boolean sdkInit = false;

	/**
	 * 初始化回调
	 */
	private OnInitListener mOnInitListener;
	/**
	 * 登录回调
	 */
	private OnLoginListener mLoginCallback;
	/**
	 * 支付回调
	 */
	private PayCallback mPayCallback;
	/**
	 * 退出回调
	 */
	private OnExitListener mExitListener;

	private OnLogoutListener mOnLogoutListener;

	/**
	 * Passed to the plugin inside the LaunchParameter; each message it receives is handed to
	 * ChannelSDKUtil.pluginMessage.
	 */
	private HostToPluginBridge bridge = new HostToPluginBridge() {
		@Override
		public void pluginMessage(Object message) {
			ChannelSDKUtil.pluginMessage(message);
		}
	};
	/**
	 * Each callback does nothing for the caller when its listener field is null. Because each
	 * field holds only the last listener set, a result reaches whichever listener was registered
	 * most recently.
	 */
	private SDKInterface sdkInterface = new SDKInterface() {
		@Override
		public void initSuccess() {
			if (mOnInitListener != null) {
				mOnInitListener.onSuccess();
			}
		}

		@Override
		public void initFail() {
			if (mOnInitListener != null) {
				mOnInitListener.onFail("初始化失败");
			}
		}

		@Override
		public void loginResult(int resultCode, String resultMsg, Bundle bundle) {
			if (mLoginCallback != null) {
				UserResult userResult = new UserResult();
				userResult.setResultCode(resultCode);
				userResult.setResultMsg(resultMsg);
				// Without a bundle, the UserResult carries only the code and message. A missing
				// plugin_ageStatus key reads as 0, the Bundle default for getInt.
				if (bundle != null) {
					userResult.setUserId(bundle.getString("plugin_userId"));
					userResult.setToken(bundle.getString("plugin_token"));
					userResult.setAuth(bundle.getString("plugin_auth"));
					userResult.setTimeStamp(bundle
							.getString("plugin_timeStamp"));
					userResult.setAgeStatus(bundle.getInt("plugin_ageStatus"));
					userResult.setBirthday(bundle.getString("plugin_birthday"));
					userResult.setExtra_param(bundle
							.getString("plugin_extra_param"));
				}
				mLoginCallback.onFinish(userResult);
			}
		}

		@Override
		public void logoutResult(int resultCode, String resultMsg) {
			if (mOnLogoutListener != null) {
				LogoutResult logoutResult = new LogoutResult(resultCode,
						resultMsg);
				mOnLogoutListener.onLogoutResult(logoutResult);
			}
			// 断开 polling
			TokenPresenter.getPresenter().stopSDKPolling();
		}

		@Override
		public void exitResult(int resultCode) {
			if (mExitListener != null) {
				// Only code 1 counts as success; any other value, for example 0, reports onFail
				// with a fixed message.
				if (resultCode == 1) {
					mExitListener.onSuccess();
				} else {
					mExitListener.onFail("取消退出");
				}
			}
		}

		@Override
		public void payResult(int resultCode, String resultMsg, Bundle data) {
			if (mPayCallback != null) {
				// Only code 1 counts as success and passes the data bundle through. Any other code
				// reaches onFailure with the original code and message.
				if (resultCode == 1) {
					mPayCallback.onSuccess(data);
				} else {
					mPayCallback.onFailure(resultCode, resultMsg);
				}
			}
		}
	};

	public static SDK007Manager getInstance() {

		// Double-checked: the lock is taken only while no instance exists yet.
		if (instance == null) {
			synchronized (SDK007Manager.class) {
				if (instance == null) {
					instance = new SDK007Manager();
				}
			}
		}
		return instance;
	}

	private SDK007Manager() {
	}

	/**
	 * Each call registers one more set of callbacks, so calling this twice forwards every
	 * lifecycle event twice.
	 */
	public void initApp(Application application) {
		mApplication = application;
		mApplication
				.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
					@Override
					public void onActivityCreated(Activity activity,
							Bundle savedInstanceState) {

					}

					@Override
					public void onActivityStarted(Activity activity) {
						// Events from other activities are ignored because the match is by object
						// identity with the initSDK activity.
						if (mContext != null) {
							if (mContext == activity) {
								onStart();
							}
						}
					}

					@Override
					public void onActivityResumed(Activity activity) {
						if (mContext != null) {
							if (mContext == activity) {
								onResume();
							}
						}
					}

					@Override
					public void onActivityPaused(Activity activity) {
						if (mContext != null) {
							if (mContext == activity) {
								onPause();
							}
						}
					}

					@Override
					public void onActivityStopped(Activity activity) {
						if (mContext != null) {
							if (mContext == activity) {
								onStop();
							}
						}
					}

					@Override
					public void onActivitySaveInstanceState(Activity activity,
							Bundle outState) {
						if (mContext != null) {
							if (mContext == activity) {

							}
						}
					}

					@Override
					public void onActivityDestroyed(Activity activity) {
						if (mContext != null) {
							if (mContext == activity) {
								onDestroy();
							}
						}
					}
				});
	}

	/**
	 * 初始化
	 */
	public void initSDK(Activity context, OnInitListener onInitListener) {
		// Both fields are set before ChannelSDKUtil.initSDK because createLaunchParameter reads
		// mContext, and the wrapper below reads mOnInitListener.
		mOnInitListener = onInitListener;
		mContext = context;
		ChannelSDKUtil.initSDK(context, createLaunchParameter(mContext, bridge),
				new OnInitListener() {
					@Override
					public void onSuccess() {
						mOnInitListener.onSuccess();
					}

					@Override
					public void onFail(String msg) {
						mOnInitListener.onFail(msg);
					}
				});
	}

	/**
	 * 登录
	 */
	public void login(OnLoginListener listener) {
		// Stored before login starts so loginResult can find it. A second login call replaces the
		// first listener.
		mLoginCallback = listener;
		ChannelSDKUtil.login();
	}

	/**
	 * 登出
	 */
	public void logout() {
		ChannelSDKUtil.logout();
	}

	/**
	 * 支付
	 */
	public void pay(Map<String, String> payData, PayCallback payCallback) {
		// Stored before the request so payResult can reach it. Only the latest callback hears
		// results.
		mPayCallback = payCallback;
		ChannelSDKUtil.pay(payData);
	}

	/**
	 * 退出游戏
	 */
	public void exit(OnExitListener listener) {
		mExitListener = listener;
		ChannelSDKUtil.exit();
	}

	/**
	 * 登出监听回调
	 * 
	 * @param listener 监听事件
	 */
	public void setOnLogoutListener(OnLogoutListener listener) {
		mOnLogoutListener = listener;
	}

	/**
	 * 设置角色信息
	 */
	public void setRoleInfo(Map<String, String> params) {
		ChannelSDKUtil.setRoleInfo(params);
	}

	/**
	 * activity onStart
	 */
	public void onStart() {
		// If initApp has registered callbacks, also calling these methods by hand forwards the
		// same event to the channel twice.
		if (mContext == null) {
			return;
		}
		ChannelSDKUtil.onStart(mContext);
	}

	/**
	 * activity onResume
	 */
	public void onResume() {
		if (mContext == null) {
			return;
		}
		ChannelSDKUtil.onResume(mContext);
	}

	/**
	 * activity onPause
	 */
	public void onPause() {
		if (mContext == null) {
			return;
		}
		ChannelSDKUtil.onPause(mContext);
	}

	/**
	 * activity onStop
	 */
	public void onStop() {
		if (mContext == null) {
			return;
		}
		ChannelSDKUtil.onStop(mContext);
	}

	/**
	 * activity onDestroy
	 */
	public void onDestroy() {
		if (mContext == null) {
			return;
		}
		ChannelSDKUtil.onDestroy(mContext);
	}

	/**
	 * onActivityResult
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Unlike the lifecycle methods, this does not check mContext and always passes the call
		// through.
		ChannelSDKUtil.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 动态权限申请
	 */
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		ChannelSDKUtil.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}

	private LaunchParameter createLaunchParameter(Activity activity,
			HostToPluginBridge hostToPluginBridge) {
		LaunchParameter launchParameter = new LaunchParameter(activity);
		// The sdkInterface set here is the only path by which channel results return to this
		// class's listeners.
		launchParameter.setHostObservable(SDKCore.getEventObservable());
		launchParameter.setHostToPluginBridge(hostToPluginBridge);
		launchParameter.setSdkInterface(sdkInterface);
		return launchParameter;
	}

	/**
	 * Returns null until initSDK has been called.
	 */
	public Activity getContext() {
		return mContext;
	}
}
