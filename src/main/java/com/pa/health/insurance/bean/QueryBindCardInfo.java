/*
 * Serializable holder of four strings for the bound card: the bank name, two account number fields
 * kept separately, and a renewal description, all null until set.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * The bank card bound for automatic renewal.
 */
public class QueryBindCardInfo implements Serializable {
    private String bankName;
    /**
     * accountNo and enAccountNo are independent fields; nothing here derives one from the other.
     */
    private String accountNo;
    private String enAccountNo;
    private String autoRenewalDesc;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getEnAccountNo() {
        return enAccountNo;
    }

    public void setEnAccountNo(String enAccountNo) {
        this.enAccountNo = enAccountNo;
    }

    public String getAutoRenewalDesc() {
        return autoRenewalDesc;
    }

    public void setAutoRenewalDesc(String autoRenewalDesc) {
        this.autoRenewalDesc = autoRenewalDesc;
    }
}
