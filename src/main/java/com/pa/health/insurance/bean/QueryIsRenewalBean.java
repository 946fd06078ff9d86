/*
 * Holds the answer to a renewal query: continuePay, sampled as "Y", and speechCraft text. Both are
 * strings stored and returned unchanged.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class QueryIsRenewalBean implements Serializable {

    /**
     * continuePay : Y
     * speechCraft :
     */
    private static final long serialVersionUID = 6804531657451322212L;
    /**
     * Compare with "Y".equals(continuePay) so that a null value counts as not Y without throwing.
     */
    private String continuePay;
    private String speechCraft;

    public String getContinuePay() {
        return continuePay;
    }

    public void setContinuePay(String continuePay) {
        this.continuePay = continuePay;
    }

    public String getSpeechCraft() {
        return speechCraft;
    }

    public void setSpeechCraft(String speechCraft) {
        this.speechCraft = speechCraft;
    }
}
