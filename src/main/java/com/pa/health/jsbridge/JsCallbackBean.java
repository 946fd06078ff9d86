package com.pa.health.jsbridge;

import java.io.Serializable;

/**
 * The answer of the JS bridge to the page: status (0 nothing, 1 failed, 2 done), callback id and data.
 */
public class JsCallbackBean implements Serializable {
    private int status;
    private String callbackId;
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
