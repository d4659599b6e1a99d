/*
 * The callbacks the game implements to hear about init, login, logout, payment, real-name checks,
 * account switches, product queries and teardown. HYUPSDK calls them as it translates the
 * channel's results.
 */
package com.cylatix.sdk.platform;

import com.cylatix.sdk.HYUPOrder;
import com.cylatix.sdk.ProductQueryResult;
import com.cylatix.sdk.verify.URealNameInfo;
import com.cylatix.sdk.verify.UToken;

import java.util.List;

/**
 * The game's listener for the SDK's results, registered with HYUPPlatform.init.
 */
public interface HYUPInitListener {

    void onDestroy();

    void onInitResult(int status, String msg);

    /**
     * HYUPSDK passes status 4 with a token on success, and status 5 with a null token on login
     * failure.
     */
    void onLoginResult(int status, UToken uToken);

    void onLogout();

    /**
     * HYUPSDK sends codes 10, 11, 33 and 34 here.
     */
    void onPayResult(int status, String msg);

    void onRealnameResult(URealNameInfo uRealNameInfo);

    void onResult(int code, String msg);

    void onSinglePayResult(int status, HYUPOrder order);

    void onSwitchAccount(UToken uToken);

    void onProductQueryResult(List<ProductQueryResult> list);
}
