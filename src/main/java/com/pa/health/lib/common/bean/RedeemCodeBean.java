/*
 * Plain serializable holder for an alert URL, alert code and message, a coupon detail id and a
 * second code, read and written only through accessors.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class RedeemCodeBean implements Serializable {

    private String alertUrl;
    /**
     * Both codes are boxed Integers left null when unset, so callers must check them before
     * unboxing to int.
     */
    private Integer alertCode;
    /**
     * Defaults to "" while the other strings default to null.
     */
    private String alertMsg="";
    private String couponDetailId;
    private Integer code;

    public String getAlertUrl() {
        return alertUrl;
    }

    public void setAlertUrl(String alertUrl) {
        this.alertUrl = alertUrl;
    }

    public Integer getAlertCode() {
        return alertCode;
    }

    public void setAlertCode(Integer alertCode) {
        this.alertCode = alertCode;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
