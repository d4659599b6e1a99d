// Stand-in for the com.quicksdk host framework's login notifier (outside code).
package com.quicksdk.notifier;

/**
 * The game's listener for the login result.
 */
public interface LoginNotifier extends BaseLoginNotifier {
    void onCancel();

    void onFailed(String message, String trace);
}
