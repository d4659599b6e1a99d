// Stand-in for the com.quicksdk host framework's logout notifier (outside code).
package com.quicksdk.notifier;

/**
 * The game's listener for the logout result.
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
