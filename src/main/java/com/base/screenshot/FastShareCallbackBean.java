package com.base.screenshot;

import java.io.Serializable;

/**
 * The answer to a share call: 1 shared, 0 bad request, -1 not shareable.
 */
public class FastShareCallbackBean implements Serializable {
    private int result;

    public FastShareCallbackBean() {
    }

    public FastShareCallbackBean(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
