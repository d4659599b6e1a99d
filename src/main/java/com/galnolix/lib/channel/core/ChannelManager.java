/*
 * Holds process-wide channel login and role state in static fields and turns a game role map into
 * RoleInfo JSON. Platform.loginTo007 fills userInfo and channel_login_data after a successful
 * server login, and getRoleJson fills mRoleInfo.
 */
package com.galnolix.lib.channel.core;

import com.galnolix.lib.channel.bean.ChannelLogin;
import com.galnolix.lib.channel.bean.RoleInfo;
import com.galnolix.lib.utils.GsonUtil;

import java.util.Map;

public class ChannelManager {

    // 统一用户信息
    public static ChannelLogin userInfo;

    public static String channel_login_data;

    public static RoleInfo mRoleInfo;

    public static String getRoleJson(Map<String, String> map) {
        // A null map yields "{}" and leaves mRoleInfo untouched.
        if (map == null) {
            return "{}";
        }

        RoleInfo roleInfo = new RoleInfo();
        if (map.containsKey("server_id")) {
            roleInfo.setServer_id(map.get("server_id"));
        }
        if (map.containsKey("server_name")) {
            roleInfo.setServer_name(map.get("server_name"));
        }
        if (map.containsKey("role_id")) {
            roleInfo.setRole_id(map.get("role_id"));
        }
        if (map.containsKey("role_name")) {
            roleInfo.setRole_name(map.get("role_name"));
        }
        if (map.containsKey("role_level")) {
            roleInfo.setRole_level(map.get("role_level"));
        }
        // channelExt is the only key with a default: if absent it becomes an empty string, while
        // other absent keys stay unset.
        if (map.containsKey("channelExt")) {
            roleInfo.setChannelExt(map.get("channelExt"));
        } else {
            roleInfo.setChannelExt("");
        }
        if (map.containsKey("combat_number")) {
            roleInfo.setCombat_number(map.get("combat_number"));
        }
        if (map.containsKey("role_action")) {
            roleInfo.setRole_action(map.get("role_action"));
        }
        // Only the first role is kept; later calls return their own JSON but don't replace it, so
        // getRoleInfoBean returns null until a non-null map arrives.
        if (mRoleInfo == null) {
            mRoleInfo = roleInfo;
        }
        return GsonUtil.beanToJSONString(roleInfo);
    }

    public static RoleInfo getRoleInfoBean() {
        return mRoleInfo;
    }
}
