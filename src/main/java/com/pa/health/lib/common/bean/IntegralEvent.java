/*
 * Serializable answer to a points event, set and read through plain getters and setters.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * Answer to a points event: result code ("00" = points given), message, and the points given.
 */
public class IntegralEvent implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Kept as a String like resultCode, so the points must be parsed before any arithmetic, and a
     * null or non-numeric value fails to parse.
     */
    private String integral;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
