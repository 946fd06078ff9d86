package com.pa.health.template.bean;

import java.io.Serializable;

/**
 * One rolling line of a health floor: subtitle and a number (price) with its unit; rollType "walk" shows the steps.
 */
public class RollListBean implements Serializable {
    private String subTitle;
    private String rollType;
    private String price;
    private String unit;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRollType() {
        return rollType;
    }

    public void setRollType(String rollType) {
        this.rollType = rollType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
