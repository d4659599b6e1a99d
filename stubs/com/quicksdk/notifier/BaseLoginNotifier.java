// Stand-in for the com.quicksdk host framework's common login notifier (outside code).
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/**
 * What the login and switch-account notifiers share: Connect.login hands the user to either.
 */
public interface BaseLoginNotifier {
    void onSuccess(UserInfo userInfo);
}
