// Stand-in for the com.quicksdk host framework's switch-account notifier (outside code).
package com.quicksdk.notifier;

/**
 * The game's listener for the account switch result.
 */
public interface SwitchAccountNotifier extends BaseLoginNotifier {
    void onCancel();

    void onFailed(String message, String trace);
}
