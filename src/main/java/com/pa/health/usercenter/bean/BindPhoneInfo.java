/*
 * Holds the result of a phone rebinding call as a result code, a message and an access token, with
 * no logic of its own.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 换绑手机号结果: result 1 is success; a new accessToken replaces the current one.
 */
public class BindPhoneInfo implements Serializable {
    /**
     * A primitive int, so an unset result reads as 0 and never matches the success code.
     */
    private int result;
    private String returnMsg;
    private String accessToken;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
