package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * The share banner of the policy list: its text and the order it is for.
 */
public class HeadTipInfo implements Serializable {
    private String promptTitle;
    private String orderNo;
    private String orderType;

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
