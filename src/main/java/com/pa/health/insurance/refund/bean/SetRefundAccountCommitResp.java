package com.pa.health.insurance.refund.bean;

import java.io.Serializable;

/**
 * Result of saving the refund account: the saved bank account's id.
 */
public class SetRefundAccountCommitResp implements Serializable {
    private String bankId;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
