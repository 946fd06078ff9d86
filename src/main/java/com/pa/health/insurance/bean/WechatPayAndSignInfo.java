/*
 * Serializable holder of six strings from the prepay answer, all null until set; timeStamp is also
 * text, so it passes on without any number conversion.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * The WeChat prepay order for paying and signing automatic renewal.
 */
public class WechatPayAndSignInfo implements Serializable {
    private String partnerId;
    private String prepayId;
    /**
     * Named packageValue because package is a reserved word in Java.
     */
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    /**
     * Kept exactly as received; nothing here computes or checks it.
     */
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
