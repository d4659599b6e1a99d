/*
 * Immutable logout outcome; only the code has a getter, and toString prints both code and message.
 */
package com.galnolix.lib.cp;

/**
 * 登出结果，1 为成功
 */
public class LogoutResult {
    private final int code;
    private final String msg;

    public LogoutResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LogoutResult{code=" + code + ", msg=" + msg + "}";
    }
}
