package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The premium of the chosen plan and elements, with the duties that go with them.
 */
public class InsuranceCalcPriceBean implements Serializable {
    /** A price with a unit is written "price|unit". */
    private String price;
    /** Shown as a toast when not empty. */
    private String message;
    private List<InsuranceDutyDisplayBean> insuranceDutyDisplays;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<InsuranceDutyDisplayBean> getInsuranceDutyDisplays() {
        return insuranceDutyDisplays;
    }

    public void setInsuranceDutyDisplays(List<InsuranceDutyDisplayBean> insuranceDutyDisplays) {
        this.insuranceDutyDisplays = insuranceDutyDisplays;
    }
}
