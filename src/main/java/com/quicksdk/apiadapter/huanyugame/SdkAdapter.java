/*
 * Starts the HYUPPlatform SDK and turns its one listener into QuickSDK notifications and calls
 * into the other adapters. init registers that listener, and the listener routes by status code.
 * Init results go to initSuccessed and initFailed here; login, logout and account switch go to
 * UserAdapter; pay results go to PayAdapter; real-name data goes to ExtendAdapter. The login
 * callback stores the platform user id in sdkUserId, which UserAdapter reads when it reports
 * register and login events. Exit goes through exitSDK and is reported as a success either from
 * its callback or when starting it throws.
 */
package com.quicksdk.apiadapter.huanyugame;

import android.app.Activity;
import android.util.Log;

import com.cylatix.sdk.HYUPOrder;
import com.cylatix.sdk.ProductQueryResult;
import com.cylatix.sdk.platform.HYUPExitListener;
import com.cylatix.sdk.platform.HYUPInitListener;
import com.cylatix.sdk.platform.HYUPPlatform;
import com.cylatix.sdk.verify.URealNameInfo;
import com.cylatix.sdk.verify.UToken;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class SdkAdapter implements ISdkAdapter {
    /**
     * The same tag the other adapters use, and the tag printThrowableInfo logs under for them too.
     */
    private static String logTag = ActivityAdapter.TAG;
    /**
     * Written only by the login callback in init, so it stays null until the first successful
     * platform login. Account switches do not update it.
     */
    String sdkUserId;
    /**
     * Never reassigned here, so isShowExitDialog returns true.
     */
    private boolean showExitDialog = true;

    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Collects the whole stack trace into one string so it is logged as a single entry between
     * begin and end markers. PayAdapter and UserAdapter use it for their Throwable failures.
     */
    public static void printThrowableInfo(Throwable th) {
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        Log.e(logTag, stringWriter.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    @Override
    public void exit(Activity activity) {
        Log.d(logTag, "exit");
        try {
            HYUPPlatform.getInstance().exitSDK(new HYUPExitListener() {
                @Override
                public void onGameExit() {
                    exitSuccessed();
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            Log.e(logTag, "ex " + e.toString());
            exitSuccessed();
        }
    }

    public void exitFailed(String msg) {
        Log.e(logTag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void exitFailed(Throwable th) {
        Log.e(logTag, "exit failed");
        printThrowableInfo(th);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(th.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(logTag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    @Override
    public String getChannelSdkVersion() {
        return "1.1.1";
    }

    @Override
    public String getSdkSubVersion() {
        return "3";
    }

    /**
     * Null until a login callback with status 4 has run.
     */
    public String getSdkUserId() {
        return sdkUserId;
    }

    @Override
    public void init(Activity activity) {
        Log.d(logTag, "init");
        try {
            // Both singletons are fetched once and captured by the listener callbacks, along with
            // the activity passed to init.
            final UserAdapter userAdapter = UserAdapter.getInstance();
            final PayAdapter payAdapter = PayAdapter.getInstance();
            HYUPPlatform.getInstance().init(activity, new HYUPInitListener() {
                @Override
                public void onDestroy() {
                }

                @Override
                public void onInitResult(int status, String msg) {
                    // Status 1 leads to initSuccessed and 2 to initFailed with the platform
                    // message. Any other code is ignored, and no init notification is sent.
                    switch (status) {
                        case 1: {
                            initSuccessed();
                            break;
                        }
                        case 2: {
                            initFailed(msg);
                            break;
                        }
                        default:
                            break;
                    }
                }

                @Override
                public void onLoginResult(int status, UToken uToken) {
                    // Status 4 completes the login and 5 reports a failure. Other codes are
                    // dropped, so the login notifier hears nothing.
                    switch (status) {
                        case 4: {
                            String userId = String.valueOf(uToken.getUserID());
                            String username = uToken.getUsername();
                            String token = uToken.getToken();
                            String timestamp = uToken.getTimestamp();
                            // Stored before loginSuccessed runs, because its register and login
                            // report reads this id.
                            sdkUserId = uToken.getSdkUserID();

                            // The token reaches the game as a query string, for example
                            // "token=abc&timestamp=123".
                            userAdapter.loginSuccessed(activity, userId, username, "token=" + token + "&timestamp=" + timestamp);
                            break;
                        }
                        case 5: {
                            userAdapter.loginFailed("登录失败");
                            break;
                        }
                        default:
                            break;
                    }
                }

                @Override
                public void onLogout() {
                    // A logout that the platform starts clears the stored user and notifies the
                    // game, the same as an explicit logout.
                    userAdapter.logoutSuccessed();
                }

                @Override
                public void onPayResult(int status, String msg) {
                    // Status 10 is handled as a success, 11 and 34 both as failures, and 33 as a
                    // cancellation. Other codes are ignored.
                    switch (status) {
                        case 10: {
                            // The purchase report runs before the success notice, and both read
                            // the order stored by the last PayAdapter.pay call.
                            payAdapter.hyPluginPay();
                            payAdapter.paySuccessed();
                            break;
                        }
                        case 11: {
                            payAdapter.payFailed(msg);
                            break;
                        }
                        case 33: {
                            payAdapter.payCanceled();
                            break;
                        }
                        case 34: {
                            payAdapter.payFailed(msg);
                            break;
                        }
                        default:
                            break;
                    }
                }

                @Override
                public void onRealnameResult(URealNameInfo uRealNameInfo) {
                    // The real-name flag and age are passed unchanged to ExtendAdapter.
                    int age = uRealNameInfo.getAge();
                    boolean isRealname = uRealNameInfo.isRealname();
                    ExtendAdapter extendAdapter = ExtendAdapter.getInstance();
                    extendAdapter.setAdultChannel(isRealname);
                    extendAdapter.setAgeChannel(age);
                }

                @Override
                public void onResult(int code, String msg) {
                }

                @Override
                public void onSinglePayResult(int status, HYUPOrder order) {
                }

                @Override
                public void onSwitchAccount(UToken uToken) {
                    // Builds the same "token=...&timestamp=..." string as a login. sdkUserId is
                    // not refreshed here, so the register and login events keep the id from the
                    // last login.
                    String userId = String.valueOf(uToken.getUserID());
                    String username = uToken.getUsername();
                    String token = uToken.getToken();
                    String timestamp = uToken.getTimestamp();

                    userAdapter.switchAccountSuccessed(activity, userId, username, "token=" + token + "&timestamp=" + timestamp);
                }

                @Override
                public void onProductQueryResult(List<ProductQueryResult> list) {
                }
            });
        } catch (Exception e) {
            // An exception while starting init is reported and forwarded as an init failure
            // carrying the exception message.
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    public void initFailed(String error) {
        // A null message reaches the notifier as an empty string.
        Log.e(logTag, "init failed:" + error);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(error == null ? "" : error, "");
        }
    }

    public void initFailed(Throwable th) {
        Log.e(logTag, "init failed");
        printThrowableInfo(th);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(th.getMessage(), "");
        }
    }

    public void initSuccessed() {
        Log.d(logTag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    /**
     * Holder class whose initialization creates the single instance on the first getInstance call.
     */
    private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();

        private AdapterHolder() { }
    }
}
