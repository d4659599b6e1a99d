/*
 * Builds one order request from a copy of the game's pay map and adds the current user and the
 * role from ChannelManager to it. It posts the request as JSON to the order address and waits for
 * the reply on the main thread. A decoded CchOrder goes straight to the channel proxy's doPay, and
 * a failed request or a failed decode goes back to the game as a pay result.
 */
package com.galnolix.lib.channel.pay;

import com.galnolix.lib.channel.ChannelConstants;
import com.galnolix.lib.channel.bean.CchOrder;
import com.galnolix.lib.channel.bean.ChannelLogin;
import com.galnolix.lib.channel.bean.RoleInfo;
import com.galnolix.lib.channel.core.ChannelManager;
import com.galnolix.lib.channel.core.ChannelProxy;
import com.galnolix.lib.net.JsonCallback;
import com.galnolix.lib.net.OkHttpInit;
import com.galnolix.lib.utils.GsonUtil;
import com.galnolix.plugin.bridge.SDKInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道下单：支付数据连同登录用户与首个上报的角色发到 007 下单接口，订单交给渠道支付
 */
public class PayManager {

    public static void cchOrder(Map<String, String> data, final SDKInterface sdkInterface) {
        // Works on a copy so the keys added below never change the caller's map; data must not be
        // null, or the copy constructor throws.
        Map<String, String> order = new HashMap<>(data);
        ChannelLogin user = ChannelManager.userInfo;
        // With no logged-in user, the order goes out without uid and auth; when a user is present,
        // these values replace any same-named keys the game passed in data.
        if (user != null) {
            order.put("uid", user.getUid());
            order.put("auth", user.getAuth());
        }
        RoleInfo role = ChannelManager.getRoleInfoBean();
        // Role fields overwrite data keys of the same name, so the reported role wins over a
        // server_id the game put in the pay map.
        if (role != null) {
            order.put("server_id", role.getServer_id());
            order.put("server_name", role.getServer_name());
            order.put("role_id", role.getRole_id());
            order.put("role_name", role.getRole_name());
        }
        OkHttpInit.post(ChannelConstants.CHANNEL_order, GsonUtil.mapToJson(order), new JsonCallback<CchOrder>() {
            @Override
            public void onResponse(CchOrder cchOrder) {
                ChannelProxy.getInstance().doPay(cchOrder);
            }

            @Override
            public void onError(Exception e) {
                // Gets code -1 and a prefixed message, with no bundle.
                sdkInterface.payResult(-1, "下单失败：" + e.getMessage(), null);
            }
        });
    }
}
