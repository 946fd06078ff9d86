/*
 * Describes one coverage line of a policy: benefit level, sum insured, actual premium, product id
 * and insurance code, all held as strings in a serializable bean.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class Coverages implements Serializable {

    private static final long serialVersionUID = 7423224128225729818L;

    private String benLevel;
    /**
     * Amounts are kept as text, so no rounding or parsing happens here; callers must parse them
     * before doing any arithmetic.
     */
    private String sumInsured;
    private String actualPrem;
    private String productId;
    private String insuranceCode;

    public String getBenLevel() {
        return benLevel;
    }

    public void setBenLevel(String benLevel) {
        this.benLevel = benLevel;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public String getActualPrem() {
        return actualPrem;
    }

    public void setActualPrem(String actualPrem) {
        this.actualPrem = actualPrem;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }
}
