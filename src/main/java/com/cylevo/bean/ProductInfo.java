package com.cylevo.bean;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    private String insuranceId;
    private String insuranceName;
    private boolean footerView;

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public boolean isFooterView() {
        return footerView;
    }

    public void setFooterView(boolean footerView) {
        this.footerView = footerView;
    }
}
