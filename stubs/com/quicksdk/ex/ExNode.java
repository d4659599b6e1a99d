// Stand-in for the com.quicksdk host framework's error-report node enum (outside code).
package com.quicksdk.ex;

/**
 * The step an error report comes from.
 */
public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
