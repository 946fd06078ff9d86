package com.calbedor.live.player.model;

/**
 * The envelope of the live server's replies: a return code (0 on success), a message and the result.
 */
public class NetModel<T> extends BaseModel {
    private int returnCode = -1;
    private String message;
    private T result;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
