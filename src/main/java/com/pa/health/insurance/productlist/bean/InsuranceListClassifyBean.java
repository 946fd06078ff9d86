/*
 * Pairs a main category's code with its display name as two plain strings. Both stay null until
 * set, and nothing here makes a given code agree with a given name.
 */
package com.pa.health.insurance.productlist.bean;

import java.io.Serializable;

/**
 * A main category of the product list.
 */
public class InsuranceListClassifyBean implements Serializable {
    private String mainClassifyCode;
    private String mainClassifyName;

    public String getMainClassifyCode() {
        return mainClassifyCode;
    }

    public void setMainClassifyCode(String mainClassifyCode) {
        this.mainClassifyCode = mainClassifyCode;
    }

    public String getMainClassifyName() {
        return mainClassifyName;
    }

    public void setMainClassifyName(String mainClassifyName) {
        this.mainClassifyName = mainClassifyName;
    }
}
