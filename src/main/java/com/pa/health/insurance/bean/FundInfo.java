/*
 * Describes one account fund of a policy by plan code, initial and current amounts, and a
 * liability item description, each stored as a string.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 我的账户信息
 */
public class FundInfo implements Serializable {
    private static final long serialVersionUID = -8499127878372996757L;
    private String planCode;//账户编码
    /**
     * Both amount fields are strings, so comparing the initial amount with the current one needs
     * parsing first; the bean itself does no arithmetic.
     */
    private String initialAccountAmount;//初始账户金额
    private String currentAccountAmount;//账户金额
    private String liabItemDoc;//责任项说明

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getInitialAccountAmount() {
        return initialAccountAmount;
    }

    public void setInitialAccountAmount(String initialAccountAmount) {
        this.initialAccountAmount = initialAccountAmount;
    }

    public String getCurrentAccountAmount() {
        return currentAccountAmount;
    }

    public void setCurrentAccountAmount(String currentAccountAmount) {
        this.currentAccountAmount = currentAccountAmount;
    }

    public String getLiabItemDoc() {
        return liabItemDoc;
    }

    public void setLiabItemDoc(String liabItemDoc) {
        this.liabItemDoc = liabItemDoc;
    }
}
