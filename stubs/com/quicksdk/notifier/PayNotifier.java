// Stand-in for the com.quicksdk host framework's pay notifier (outside code).
package com.quicksdk.notifier;

/**
 * The game's listener for the pay result.
 */
public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extras);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}
