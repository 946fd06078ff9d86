package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

/**
 * The answer to the open-health-credit call: "success", "fail" or "complete".
 */
public class OpenHealthCreditBean implements Serializable {
    private String result;

    public OpenHealthCreditBean() {
    }

    public OpenHealthCreditBean(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
