/*
 * Callback set that receives the result of each WeltaNia step as a WeltaNiaState; the login, pay
 * and role callbacks also carry the user, order or role that the result concerns.
 */
package com.weltania.android.event;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;

/**
 * Receives the outcome of each WeltaNia call.
 */
public interface BREventListener {

    void onInitFinished(WeltaNiaState state);

    void onProtocolEnd(WeltaNiaState state);

    void onLoginFinished(WeltaNiaState state, WeltaNiaUser user);

    void onPayFinished(WeltaNiaState state, WeltaNiaPay pay);

    void onUpRoleFinished(WeltaNiaState state, WeltaNiaRole role);

    void onLogoutFinished(WeltaNiaState state);

    void onExitFinished(WeltaNiaState state);
}
