package com.calbedor.live.chat;

/**
 * An error of the live-room chat client: a code and a message.
 */
public class LSIMError {
    private final int code;
    private final String msg;

    public LSIMError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
