/*
 * Serializable wrapper around one policy number string, built either empty or with the number;
 * UpdateAutoRenewalInfo keeps a list of these.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class Policys implements Serializable {
    private String policyNo;

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public Policys() {
    }

    public Policys(String policyNo) {
        this.policyNo = policyNo;
    }
}
