package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

/**
 * The answer to the red envelope call: whether the mini program was opened.
 */
public class RedEnvelopeCallbackBean implements Serializable {
    private boolean result;

    public RedEnvelopeCallbackBean() {
    }

    public RedEnvelopeCallbackBean(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
