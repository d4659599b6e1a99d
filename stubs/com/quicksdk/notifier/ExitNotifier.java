// Stand-in for the com.quicksdk host framework's exit notifier (outside code).
package com.quicksdk.notifier;

/**
 * The game's listener for the exit result.
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
