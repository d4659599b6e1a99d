/*
 * Stores the latest reported GameRoleInfo in a static field and checks fourteen of its fields,
 * writing one warning for each that is null or empty. It returns nothing and rejects nothing, so a
 * caller can go on with an incomplete role.
 */
package com.quicksdk.apiadapter.huanyugame;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the last role the game reported and logs each of its empty fields. It never throws, so
 * a missing field does not stop the role report or the pay.
 */
public class CheckGameRoleInfo {
    private static final String TAG = ActivityAdapter.TAG;
    /**
     * Static, so it holds one role for the whole process; each call replaces it.
     */
    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        // Assigned before the null check, so passing null clears the stored role.
        gameRoleInfo = roleInfo;
        if (roleInfo == null) {
            Log.w(TAG, "gameRoleInfo is null");
            return;
        }
        logIfEmpty("serverID", roleInfo.getServerID());
        logIfEmpty("serverName", roleInfo.getServerName());
        logIfEmpty("gameRoleID", roleInfo.getGameRoleID());
        logIfEmpty("gameRoleName", roleInfo.getGameRoleName());
        logIfEmpty("gameRoleLevel", roleInfo.getGameRoleLevel());
        logIfEmpty("gameBalance", roleInfo.getGameBalance());
        logIfEmpty("roleCreateTime", roleInfo.getRoleCreateTime());
        logIfEmpty("vipLevel", roleInfo.getVipLevel());
        logIfEmpty("gameRoleGender", roleInfo.getGameRoleGender());
        logIfEmpty("professionId", roleInfo.getProfessionId());
        logIfEmpty("profession", roleInfo.getProfession());
        logIfEmpty("gameRolePower", roleInfo.getGameRolePower());
        logIfEmpty("partyId", roleInfo.getPartyId());
        logIfEmpty("partyName", roleInfo.getPartyName());
    }

    private static void logIfEmpty(String name, String value) {
        // TextUtils.isEmpty is true for both null and an empty string; for example, a null
        // serverName logs gameRoleInfo.serverName is empty.
        if (TextUtils.isEmpty(value)) {
            Log.w(TAG, "gameRoleInfo." + name + " is empty");
        }
    }
}
