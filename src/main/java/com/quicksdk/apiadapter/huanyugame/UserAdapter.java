/*
 * Connects QuickSDK login, logout, account switching and role reporting to HYUPPlatform and
 * HYUPAction. login marks a login as in progress and starts the platform login. The result comes
 * back through SdkAdapter's listener into loginSuccessed or loginFailed. On success a UserInfo is
 * built and passed to Connect for the QuickSDK login, and register and login events go to
 * HYUPAction. setGameRoleInfo sends one role event and a UserExtraData record; the first
 * non-creation call after login counts as entering the game and clears the flag. userInfo holds
 * the current user until a logout clears it.
 */
package com.quicksdk.apiadapter.huanyugame;

import android.app.Activity;
import android.util.Log;

import com.cylatix.sdk.SDKParams;
import com.cylatix.sdk.UserExtraData;
import com.cylatix.sdk.platform.HYUPPlatform;
import com.cylatix.sdk.plugin.HYUPAction;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {
    private String logTag;
    /**
     * Null until a login or account switch succeeds, and reset to null by logoutSuccessed.
     */
    private UserInfo userInfo;
    private Activity activity;
    /**
     * Set by login and cleared only by the first setGameRoleInfo call that is not a role creation.
     * It chooses between the enter-game and level-up reports.
     */
    private boolean loginInProgress;

    {
        userInfo = null;
        logTag = ActivityAdapter.TAG;
        loginInProgress = false;
    }

    /**
     * Sends exactly one HYUPAction event, and creation takes precedence over entering the game.
     * With isCreateRole false and isEnterGame true it calls enterGame; with both false it calls
     * levelUp.
     */
    private static void sendRoleEvent(GameRoleInfo gameRoleInfo, boolean isCreateRole, boolean isEnterGame) {
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("isSuccess", true);
        sdkParams.put("serverID", gameRoleInfo.getServerID());
        sdkParams.put("serverName", gameRoleInfo.getServerName());
        sdkParams.put("roleID", gameRoleInfo.getGameRoleID());
        sdkParams.put("roleName", gameRoleInfo.getGameRoleName());
        sdkParams.put("roleLevel", gameRoleInfo.getGameRoleLevel());

        if (isCreateRole) {
            HYUPAction.getInstance().createRole(sdkParams);
        } else if (isEnterGame) {
            HYUPAction.getInstance().enterGame(sdkParams);
        } else {
            HYUPAction.getInstance().levelUp(sdkParams);
        }
    }

    /**
     * Sends register and then login with the same parameters. The user id comes from SdkAdapter
     * and is null before any platform login has succeeded.
     */
    private void registerAndLogin(boolean isSuccess) {
        Log.d(logTag, "hyPluginLogin1");

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("isSuccess", isSuccess);
        sdkParams.put("userID", SdkAdapter.getInstance().getSdkUserId());

        HYUPAction.getInstance().register(sdkParams);
        HYUPAction.getInstance().login(sdkParams);
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    @Override
    public void login(Activity activity) {
        Log.d(logTag, "login");
        try {
            this.activity = activity;
            // Set before the platform call starts; nothing in this class clears it except
            // setGameRoleInfo.
            loginInProgress = true;
            HYUPPlatform.getInstance().login(activity);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    public void loginCanceled() {
        Log.d(logTag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void loginFailed(String msg) {
        // Failures are also reported to HYUPAction, as register and login events with isSuccess
        // false.
        registerAndLogin(false);

        Log.e(logTag, "login failed content：" + msg);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void loginFailed(Throwable th) {
        registerAndLogin(false);

        Log.e(logTag, "login failed");
        SdkAdapter.printThrowableInfo(th);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(th.getMessage(), "");
        }
    }

    /**
     * The token is the query string that SdkAdapter builds. Connect receives the QuickSDK login
     * notifier, so the game is told the login result through Connect rather than here.
     */
    public void loginSuccessed(Activity activity, String userId, String userName, String token) {
        Log.d(logTag, "login successed1");

        userInfo = new UserInfo();
        userInfo.setUID(userId);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());

        // Runs after Connect.login, so the success events follow the QuickSDK login request.
        registerAndLogin(true);
    }

    @Override
    public void logout(Activity activity) {
        Log.d(logTag, "logout");
        try {
            HYUPPlatform.getInstance().logout();
            // Success is reported as soon as the platform logout returns without throwing.
            logoutSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    public void logoutFailed(String msg) {
        Log.e(logTag, "logout failed content：" + msg);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void logoutFailed(Throwable th) {
        Log.e(logTag, "logout failed");
        SdkAdapter.printThrowableInfo(th);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(th.getMessage(), "");
        }
    }

    public void logoutSuccessed() {
        Log.d(logTag, "logout successed");
        // After this, getUserInfo returns null until the next login or account switch.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        Log.d(logTag, "setGameRoleInfo");

        // PayAdapter.pay makes the same call with its role.
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

        // Reads loginInProgress before the block below clears it, so the event and the dataType
        // agree on entering the game. Moving this call below the block would turn it into a
        // level-up.
        sendRoleEvent(gameRoleInfo, isCreateRole, loginInProgress);

        // 2: role created, 3: entered game after login, 4: level up
        int dataType = 4;
        if (isCreateRole) {
            dataType = 2;
        } else if (loginInProgress) {
            loginInProgress = false;
            dataType = 3;
        }

        // Zero defaults stay when parsing fails. The three parses share one try, so a server id of
        // "s1" also leaves balance and create time at 0 even if they are valid.
        int serverId = 0;
        int balance = 0;
        long roleCreateTime = 0;
        try {
            serverId = Integer.parseInt(gameRoleInfo.getServerID());
            balance = Integer.valueOf(gameRoleInfo.getGameBalance());
            roleCreateTime = Long.parseLong(gameRoleInfo.getRoleCreateTime());
        } catch (Exception e) {
            Log.e(logTag, "setGameRoleInfo: " + e.toString());
        }

        UserExtraData userExtraData = new UserExtraData();
        userExtraData.setDataType(dataType);
        userExtraData.setServerID(serverId);
        userExtraData.setServerName(gameRoleInfo.getServerName());
        userExtraData.setRoleID(gameRoleInfo.getGameRoleID());
        userExtraData.setRoleName(gameRoleInfo.getGameRoleName());
        userExtraData.setRoleLevel(gameRoleInfo.getGameRoleLevel());
        userExtraData.setMoneyNum(balance);
        userExtraData.setRoleCreateTime(roleCreateTime);
        // Current time in whole seconds since the epoch.
        userExtraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000L);
        userExtraData.setVip(gameRoleInfo.getVipLevel());
        // Only an exact match of the fixed string maps to 0; any other value maps to 1.
        userExtraData.setRoleGender(gameRoleInfo.getGameRoleGender().equals("男") ? 0 : 1);
        userExtraData.setProfessionID(gameRoleInfo.getProfessionId());
        userExtraData.setProfessionName(gameRoleInfo.getProfession());
        userExtraData.setPower(gameRoleInfo.getGameRolePower());
        userExtraData.setPartyID(gameRoleInfo.getPartyId());
        userExtraData.setPartyName(gameRoleInfo.getPartyName());

        HYUPPlatform.getInstance().submitExtraData(userExtraData);
    }

    public void switchAccountCanceled() {
        Log.d(logTag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    public void switchAccountFailed(String msg) {
        Log.e(logTag, "switchAccount failed content：" + msg);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void switchAccountSuccessed(Activity activity, String userId, String userName, String token) {
        // Unlike a login, the register and login events are sent before userInfo is rebuilt. The
        // user id in them is SdkAdapter's, which an account switch does not update.
        registerAndLogin(true);

        Log.d(logTag, "switchAccount successed");

        userInfo = new UserInfo();
        userInfo.setUID(userId);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        // Connect receives the switch-account notifier, so the game hears the result as an account
        // switch rather than a login.
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }

    /**
     * Holder class whose initialization creates the single instance the first time it is used.
     */
    private static class AdapterHolder {
        static UserAdapter instance = new UserAdapter();

        private AdapterHolder() { }
    }
}
