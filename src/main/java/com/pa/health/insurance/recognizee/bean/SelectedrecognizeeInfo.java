/*
 * Describes one selected insured person: insurance name and number, the insurant id, and an int
 * marking whether the insurant is the user themself.
 */
package com.pa.health.insurance.recognizee.bean;

import java.io.Serializable;

public class SelectedrecognizeeInfo implements Serializable {
    private String insuranceName;
    private String insuranceNo;
    private String insurantId;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int insurantIsSelf;

    public String getInsuranceName() {
        return insuranceName;
    }

    /**
     * The parameter is named insurantName, but it is stored in insuranceName, the field that
     * getInsuranceName returns.
     */
    public void setInsuranceName(String insurantName) {
        this.insuranceName = insurantName;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public String getInsurantId() {
        return insurantId;
    }

    public void setInsurantId(String insurantId) {
        this.insurantId = insurantId;
    }

    public int getInsurantIsSelf() {
        return insurantIsSelf;
    }

    public void setInsurantIsSelf(int insurantIsSelf) {
        this.insurantIsSelf = insurantIsSelf;
    }
}
