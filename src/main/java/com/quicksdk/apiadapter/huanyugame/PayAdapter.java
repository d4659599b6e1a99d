/*
 * Bridges QuickSDK payment calls to HYUPPlatform. pay checks the order, stores the caller's order
 * id, the order and the role in fields, checks the order id against the channel type, and hands a
 * PayParams to HYUPPlatform.pay. The platform result comes back later through SdkAdapter's init
 * listener. That listener calls hyPluginPay and paySuccessed, or payFailed, or payCanceled, and
 * each of these reads the same stored fields. So they describe the most recent pay call. Results
 * reach the QuickSDK pay notifier only when one is registered.
 */
package com.quicksdk.apiadapter.huanyugame;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cylatix.sdk.PayParams;
import com.cylatix.sdk.SDKParams;
import com.cylatix.sdk.platform.HYUPPlatform;
import com.cylatix.sdk.plugin.HYUPAction;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {
    private String logTag;
    /**
     * Order id given by the caller of pay. When it is null or empty, getOrderId falls back to the
     * order's CP order id.
     */
    private String payOrderId;
    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public PayAdapter() {
        logTag = ActivityAdapter.TAG;
    }

    /**
     * The holder class creates the instance once, on first use, so SdkAdapter's listener and
     * outside callers share the same stored order.
     */
    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) { }

    /**
     * Appends "/channelType/productCode" from AppConfig to a fixed base; channel 12 with product
     * code "abc" gives the base plus "/12/abc".
     */
    public String getCallbackURL() {
        StringBuilder url = new StringBuilder();
        url.append("http://callback.sdk.example/callback");
        url.append("/")
                .append(AppConfig.getInstance().getChannelType())
                .append("/")
                .append(AppConfig.getInstance().getProductCode());
        return url.toString();
    }

    public String getGoodsDes() {
        StringBuilder goodDesc = new StringBuilder();
        // A count of 1 adds no prefix, and any other count is prepended with no separator, so
        // count 3 and name "Gem" give "3Gem". Reads the order stored by pay.
        String countPrefix = orderInfo.getCount() == 1 ? "" : orderInfo.getCount() + "";
        return goodDesc
                .append(countPrefix)
                .append(orderInfo.getGoodsName())
                .toString();
    }

    /**
     * Falling back reads orderInfo, so this needs pay to have stored an order first.
     */
    public String getOrderId() {
        if (TextUtils.isEmpty(payOrderId)) {
            return orderInfo.getCpOrderID();
        }
        return payOrderId;
    }

    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * Reports the purchase to HYUPAction with role and product data. SdkAdapter calls it on a
     * successful pay result, right before paySuccessed. If pay has not stored both a role and an
     * order, it only logs and returns.
     */
    public void hyPluginPay() {
        Log.d(logTag, "hyPluginPay");
        if (gameRoleInfo == null || orderInfo == null) {
            Log.e(logTag, "hyPluginPay roleInfo or orderInfo is null!");
            return;
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("isSuccess", true);
        sdkParams.put("serverID", gameRoleInfo.getServerID());
        sdkParams.put("serverName", gameRoleInfo.getServerName());
        sdkParams.put("roleID", gameRoleInfo.getGameRoleID());
        sdkParams.put("roleName", gameRoleInfo.getGameRoleName());
        sdkParams.put("roleLevel", gameRoleInfo.getGameRoleLevel());
        sdkParams.put("productType", "");
        sdkParams.put("productID", orderInfo.getGoodsID());
        sdkParams.put("productName", orderInfo.getGoodsName());
        sdkParams.put("productCount", orderInfo.getCount() + "");
        sdkParams.put("payType", "channel");
        double amount = orderInfo.getAmount();
        // Price is sent in hundredths, rounded to the nearest whole number, so an amount of 6.5
        // becomes "650".
        sdkParams.put("price", Math.round(amount * 100.0d) + "");
        sdkParams.put("orderID", getOrderId());
        HYUPAction.getInstance().purchase(sdkParams);
    }

    @Override
    public void pay(Activity activity, String cpOrderId, String productId, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(logTag, "pay");
        // The fields are not updated yet, so payFailed reports the CP id of the previously stored
        // order, or an empty id if none was stored.
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }

        // Stored before validation, so payFailed and the later result callbacks refer to this
        // order.
        payOrderId = cpOrderId;
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
        try {
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            int channelType = AppConfig.getInstance().getChannelType();
            String orderId = getOrderId();
            // the order id must carry the channel type as its prefix
            if (TextUtils.isEmpty(orderId) || !orderId.startsWith(String.valueOf(channelType))) {
                // An empty id fails as well; with channel type 12, "12001" passes and "9912"
                // fails.
                payFailed("订单生成失败");
                return;
            }
            // Defaults for values that don't parse. Both parses share one try, so a bad balance
            // also skips the level parse and leaves level 1.
            int coinNum = 0;
            int roleLevel = 1;
            try {
                coinNum = Integer.valueOf(gameRoleInfo.getGameBalance());
                roleLevel = Integer.parseInt(gameRoleInfo.getGameRoleLevel());
            } catch (Exception e) {
                Log.e(logTag, "pay: " + e.toString());
            }

            // The notify URL is read from the "callbackUrl" config key, not built by
            // getCallbackURL.
            String callbackUrl = AppConfig.getInstance().getConfigValue("callbackUrl");
            Log.d(logTag, "pay: callbackUrl == " + callbackUrl);

            PayParams params = new PayParams();
            params.setBuyNum(orderInfo.getCount());
            params.setCoinNum(coinNum);
            // The extension is the same id that passed the prefix check above.
            params.setExtension(getOrderId());
            // The cast drops the fraction, so 6.99 is sent as 6, whereas hyPluginPay sends
            // hundredths.
            params.setPrice((int) orderInfo.getAmount());
            params.setProductId(orderInfo.getGoodsID());
            params.setProductName(orderInfo.getGoodsName());
            params.setProductDesc(orderInfo.getGoodsDesc());
            params.setRoleId(gameRoleInfo.getGameRoleID());
            params.setRoleLevel(roleLevel);
            params.setRoleName(gameRoleInfo.getGameRoleName());
            params.setServerId(gameRoleInfo.getServerID());
            params.setServerName(gameRoleInfo.getServerName());
            params.setVip(gameRoleInfo.getVipLevel());
            params.setPayNotifyUrl(callbackUrl);

            HYUPPlatform.getInstance().pay(activity, params);
        } catch (Exception e) {
            // Any exception while preparing or starting the payment is reported to ExCollector and
            // then sent to the notifier as a failure.
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
    }

    /**
     * Reports the stored order's CP id, or an empty string when no order has been stored.
     */
    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo == null ? "" : orderInfo.getCpOrderID());
        }
    }

    public void payFailed(String msg) {
        Log.e(logTag, "pay failed: " + msg);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), msg == null ? "" : msg, "");
        }
    }

    /**
     * Logs the full stack trace through SdkAdapter and passes the exception message to the
     * notifier unchanged.
     */
    public void payFailed(Throwable e) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), e.getMessage(), "");
        }
    }

    public void paySuccessed() {
        Log.d(logTag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Success reports three values: the id passed to pay (possibly empty), the order's CP
            // id and its extras.
            QuickSDK.getInstance().getPayNotifier().onSuccess(payOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

    /**
     * Class initialization of this holder creates the single instance the first time getInstance
     * runs.
     */
    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();

        private AdapterHolder() { }
    }
}
