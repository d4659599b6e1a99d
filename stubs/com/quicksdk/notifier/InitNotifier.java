// Stand-in for the com.quicksdk host framework's init notifier (outside code).
package com.quicksdk.notifier;

/**
 * The game's listener for the init result.
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
