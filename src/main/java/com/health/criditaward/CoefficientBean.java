/*
 * Serializable holder for one credit-score tier. The presenter reads coefficient as the tier's
 * rate-discount text and minCredit as the tier's lower score bound when it builds the discount
 * ladder.
 */
package com.health.criditaward;

import java.io.Serializable;

public class CoefficientBean implements Serializable{

    private String insuranceCode;
    private int payMode;
    /**
     * Kept as text and passed through to display unparsed, so any formatting comes from the
     * response.
     */
    private String coefficient;
    /**
     * Lower bound of the tier. The presenter's lookup expects tiers ordered by ascending
     * minCredit.
     */
    private int minCredit;
    private int maxCredit;

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(String coefficient) {
        this.coefficient = coefficient;
    }

    public int getMinCredit() {
        return minCredit;
    }

    public void setMinCredit(int minCredit) {
        this.minCredit = minCredit;
    }

    public int getMaxCredit() {
        return maxCredit;
    }

    public void setMaxCredit(int maxCredit) {
        this.maxCredit = maxCredit;
    }
}
