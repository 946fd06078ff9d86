/*
 * Serializable holder of two strings, isSign and sleep, both null until set and reached only
 * through accessors; serialVersionUID pins the stream format.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class WechatSignInfo implements Serializable {

    private static final long serialVersionUID = -5027456357804722700L;

    private String isSign;
    private String sleep;

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }
}
