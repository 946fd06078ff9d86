/*
 * Serializable holder of three strings, isSign, sleep and preEntrustwebId, each null until set. It
 * repeats WechatSignInfo's two fields and adds the id, with no logic beyond the accessors.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class WechatPreSign implements Serializable {

    private static final long serialVersionUID = -4320325732582157739L;

    private String isSign;
    private String sleep;
    private String preEntrustwebId;

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getPreEntrustwebId() {
        return preEntrustwebId;
    }

    public void setPreEntrustwebId(String preEntrustwebId) {
        this.preEntrustwebId = preEntrustwebId;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }
}
