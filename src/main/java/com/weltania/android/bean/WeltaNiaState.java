package com.weltania.android.bean;

/**
 * The outcome of a WeltaNia call: a code and a message.
 */
public class WeltaNiaState {

    public enum Code {
        success, cancel, failure
    }

    private final Code code;
    private final String msg;

    public WeltaNiaState(Code code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Code getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
