/*
 * Connects the host SDK singleton HYUPSDK to WeltaNiaApi. initSDK registers an activity callback
 * whose onCreate installs one event listener and then starts initialization. After that, login,
 * submitExtraData, pay, logout and exit each call into WeltaNiaApi and return at once; their
 * outcomes come back later through that listener. The listener passes them to HYUPSDK as numeric
 * onResult codes with a message, as a JSON login result, or as onLogout. The listener also
 * maintains the shared isLogin flag, which pay and submitExtraData check first.
 */
package com.cylatix.sdk;

import android.content.Intent;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BREventListener;
import com.cylatix.sdk.log.Log;

import org.json.JSONObject;

public class YiQiWuBaSDK {

    /**
     * Tag attached to every log line written by this class.
     */
    private final String TAG = "HYUPSDK";
    /**
     * Set true only by a successful login event and cleared by a successful logout or exit event;
     * a failed login leaves it unchanged, and pay and submitExtraData return early while it is
     * false.
     */
    private boolean isLogin = false;

    private static YiQiWuBaSDK instance;

    /**
     * Lazily creates one shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static YiQiWuBaSDK getInstance() {
        if (instance == null)
            instance = new YiQiWuBaSDK();
        return instance;
    }

    //初始化SDK
    public void initSDK(SDKParams data) {
        // Any exception while registering the callback is printed and swallowed, so initSDK never
        // throws and the caller gets no failure signal.
        try {
            HYUPSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onCreate() {
                    // set event listener
                    WeltaNiaApi.getInstance().setEventListener(new BREventListener() {
                        @Override
                        public void onInitFinished(WeltaNiaState state) {
                            // A success code is reported as result 1 and any other code as result
                            // 2, each with a fixed message.
                            if (state.getCode() == WeltaNiaState.Code.success) {
                                Log.i(TAG, "init success.");
                                HYUPSDK.getInstance().onResult(1, "init success");
                            } else {
                                Log.i(TAG, "init failed.");
                                HYUPSDK.getInstance().onResult(2, "init failed");
                            }
                        }

                        @Override
                        public void onProtocolEnd(WeltaNiaState state) {
                            if (state.getCode() == WeltaNiaState.Code.success) {
                                Log.i(TAG, "agree protocol. begin init!");
                                WeltaNiaApi.getInstance().onInit();
                            }
                        }

                        @Override
                        public void onLoginFinished(WeltaNiaState state, WeltaNiaUser user) {
                            // isLogin is set before the JSON is built, so the flag stays true even
                            // if building the JSON fails and no login result is sent.
                            if (state.getCode() == WeltaNiaState.Code.success) {
                                Log.i(TAG, "login success. userId=" + user.getUid());
                                isLogin = true;
                                try {
                                    // Builds a payload such as {"userId":"42","token":"abc"} from
                                    // the returned user and passes it to HYUPSDK as a string.
                                    JSONObject obj = new JSONObject();
                                    obj.put("userId", user.getUid());
                                    obj.put("token", user.getToken());
                                    HYUPSDK.getInstance().onLoginResult(obj.toString());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // A failed login forwards the state's own message under code 5
                                // instead of a fixed text.
                                HYUPSDK.getInstance().onResult(5, state.getMsg());
                            }
                        }

                        @Override
                        public void onPayFinished(WeltaNiaState state, WeltaNiaPay pay) {
                            // Three outcomes are reported: success as 10, user cancel as 33, and
                            // any other code as 11.
                            if (state.getCode() == WeltaNiaState.Code.success) {
                                Log.i(TAG, "pay success.");
                                HYUPSDK.getInstance().onResult(10, "pay success");
                            } else if (state.getCode() == WeltaNiaState.Code.cancel) {
                                // 用户取消
                                Log.i(TAG, "pay cancel.");
                                HYUPSDK.getInstance().onResult(33, "pay cancel");
                            } else {
                                Log.i(TAG, "pay fail.");
                                HYUPSDK.getInstance().onResult(11, "pay fail");
                            }
                        }

                        @Override
                        public void onUpRoleFinished(WeltaNiaState state, WeltaNiaRole role) {
                            // The role upload result is only logged and is never passed on to
                            // HYUPSDK.
                            if (state.getCode() == WeltaNiaState.Code.success) {
                                Log.i(TAG, "submit role info success.");
                            } else {
                                Log.i(TAG, "submit role info fail.");
                            }
                        }

                        @Override
                        public void onLogoutFinished(WeltaNiaState state) {
                            // isLogin is cleared before HYUPSDK is notified, so a pay or role
                            // submission made after the logout event is rejected.
                            if (state.getCode() == WeltaNiaState.Code.success) {
                                Log.i(TAG, "logout success");
                                isLogin = false;
                                HYUPSDK.getInstance().onLogout();
                            } else {
                                Log.i(TAG, "logout fail");
                                HYUPSDK.getInstance().onResult(9, "logout fail");
                            }
                        }

                        @Override
                        public void onExitFinished(WeltaNiaState state) {
                            // On success the activity from HYUPSDK is finished and the process is
                            // terminated; cancel and failure are only logged and leave isLogin
                            // unchanged.
                            if (state.getCode() == WeltaNiaState.Code.success) {
                                Log.i(TAG, "exit success.");
                                isLogin = false;
                                HYUPSDK.getInstance().getContext().finish();
                                System.exit(0);
                            } else if (state.getCode() == WeltaNiaState.Code.cancel) {
                                Log.i(TAG, "exit cancel.");
                            } else {
                                Log.i(TAG, "exit fail.");
                            }
                        }
                    });
                    WeltaNiaApi.getInstance().onInit();
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Passes activity results through unchanged so WeltaNiaApi receives results
                    // for activities it started itself.
                    WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);
                }

                @Override
                public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                    // Passes permission results through unchanged to WeltaNiaApi.
                    WeltaNiaApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //登录
    public void login() {
        try {
            // Only starts the login; the outcome arrives later in onLoginFinished, and exceptions
            // are printed and dropped.
            WeltaNiaApi.getInstance().onLogin();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    // 提交游戏数据，用于渠道统计用户或游戏内数据等，如：创建角色、角色升级、登录上报等
    public void submitExtraData(UserExtraData data) {
        // Without a login the data is dropped after a log line, and HYUPSDK is not notified.
        if (!isLogin) {
            Log.i(TAG, "submit role info fail. not login.");
            return;
        }
        WeltaNiaRole.Event event = WeltaNiaRole.Event.unknown;
        // Data types 1, 6, 7 and 8 map to other, 2 to create, 3 to online, 5 to offline and 4 to
        // levelUp; any other value keeps unknown.
        switch (data.getDataType()) {
            case 1:
                event = WeltaNiaRole.Event.other;
                break;
            case 6:
                event = WeltaNiaRole.Event.other;
                break;
            case 7:
                event = WeltaNiaRole.Event.other;
                break;
            case 8:
                event = WeltaNiaRole.Event.other;
                break;
            case 2:
                event = WeltaNiaRole.Event.create;
                break;
            case 3:
                event = WeltaNiaRole.Event.online;
                break;
            case 5:
                event = WeltaNiaRole.Event.offline;
                break;
            case 4:
                event = WeltaNiaRole.Event.levelUp;
                break;
        }

        WeltaNiaRole.Gender gender = WeltaNiaRole.Gender.unknown;
        // Gender 0 maps to male and 1 to female; every other value stays unknown.
        if (data.getRoleGender() == 0) {
            gender = WeltaNiaRole.Gender.male;
        } else if (data.getRoleGender() == 1) {
            gender = WeltaNiaRole.Gender.female;
        }

        WeltaNiaRole role = new WeltaNiaRole();
        role.setRoleId(data.getRoleID());
        role.setRoleName(data.getRoleName());
        role.setRoleLevel(data.getRoleLevel());
        // Numeric server id and creation time are turned into strings by appending "", so a server
        // id of 1001 becomes "1001".
        role.setServerId(data.getServerID() + "");
        role.setServerName(data.getServerName());
        // Balance and reincarnation have no source field here and are always sent as empty
        // strings.
        role.setBalance("");
        role.setCreateTime(data.getRoleCreateTime() + "");
        role.setPartyId(data.getPartyID());
        role.setPartyName(data.getPartyName());
        role.setVipLevel(data.getVip());
        role.setRolePower(data.getPower());
        role.setRoleEvent(event);
        role.setReincarnation("");
        role.setProfession(data.getProfessionName());
        role.setGender(gender);

        // The upload result comes back through onUpRoleFinished, where it is only logged.
        WeltaNiaApi.getInstance().onUpRole(role);
    }

    //支付接口
    public void pay(PayParams data) {
        try {
            // A pay call made before login returns after a log line, and HYUPSDK receives no
            // pay-fail result.
            if (!isLogin) {
                Log.i(TAG, "pay fail. not login.");
                return;
            }
            try {
                // extInfo 传游戏订单号；productPrice 为原价乘以100

                WeltaNiaPay payInfo = new WeltaNiaPay();
                payInfo.setExtInfo(data.getExtension());
                payInfo.setProductId(data.getProductId());
                payInfo.setProductName(data.getProductName());
                payInfo.setProductDesc(data.getProductDesc());
                payInfo.setProductCount(data.getBuyNum() + "");
                // Multiplied as a float and then turned into a string, so a price of 6 becomes
                // "600.0", keeping the decimal part.
                payInfo.setProductPrice(data.getPrice() * 100.0F + "");
                payInfo.setCurrencyName("");
                // The exchange ratio is passed as its string form, while the currency name is
                // always empty.
                payInfo.setExchangeRate(data.getRatio() + "");
                payInfo.setRoleId(data.getRoleId());
                payInfo.setRoleName(data.getRoleName());
                payInfo.setServerId(data.getServerId());
                payInfo.setServerName(data.getServerName());
                payInfo.setRoleLevel(data.getRoleLevel() + "");

                // The payment outcome is reported later through onPayFinished as code 10, 33 or
                // 11.
                WeltaNiaApi.getInstance().onPay(payInfo);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //注销登录
    public void logout() {
        try {
            // The outcome arrives in onLogoutFinished, which either clears isLogin and calls
            // onLogout or reports code 9.
            WeltaNiaApi.getInstance().onLogout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    //退出游戏
    public void exit() {
        try {
            // A successful exit event later finishes the activity and ends the process, so no code
            // after that event runs.
            WeltaNiaApi.getInstance().onExit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
