package com.weltania.android.bean;

/**
 * The outcome of a BR SDK call, with its message.
 */
public class WeltaNiaState {

    public enum Code {
        success, failure, cancel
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

    @Override
    public String toString() {
        return "WeltaNiaState{code=" + code + ", msg='" + msg + "'}";
    }
}
