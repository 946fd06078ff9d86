/*
 * Holds the result of a coupon exchange as one int code and two message strings, with plain
 * getters and setters and no logic of its own.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 优惠券兑换结果: result 1 is success; desc is the message shown.
 */
public class ExchangeCoupon implements Serializable {
    /**
     * Defaults to 0 when never set, so a missing result never equals 1.
     */
    private int result;
    private String resultDesc;
    private String desc;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
