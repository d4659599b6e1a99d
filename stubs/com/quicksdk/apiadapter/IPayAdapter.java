// Stand-in for the com.quicksdk host framework's pay adapter interface (outside code).
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * The pay calls the host makes on a channel adapter.
 */
public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();

    void pay(Activity activity, String cpOrderId, String productId, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
