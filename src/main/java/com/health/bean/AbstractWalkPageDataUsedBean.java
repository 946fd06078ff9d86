/*
 * Serializable base that gives subclasses a canUsed flag, read by isCanUsed and written by
 * setCanUsed, plus a private timestamp.
 */
package com.health.bean;

import java.io.Serializable;

public abstract class AbstractWalkPageDataUsedBean implements Serializable {
    private long timestamp;
    private boolean canUsed;

    public boolean isCanUsed() {
        return canUsed;
    }

    public void setCanUsed(boolean canUsed) {
        this.canUsed = canUsed;
    }
}
