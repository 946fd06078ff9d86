/*
 * Serializable holder for one insurance duty, used by the detail, plan and validation beans, with
 * plain accessors over private fields and no logic.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 保险责任
 */
public class InsuranceDutyDisplayBean implements Serializable {

    /**
     * A numeric id, while all the other fields are Strings, including minPrice and both flags.
     */
    private int dutyId;

    private String title;

    private String  ageRange;

    private String limitDesc;

    private String minPrice;

    private String frameTitle;

    private String imageUrl;

    /**
     * Flags kept as Strings; their accepted values come from the code that fills and reads them,
     * and null means unset.
     */
    private String isDisable;

    private String defaultChoose;

    public int getDutyId() {
        return dutyId;
    }

    public void setDutyId(int dutyId) {
        this.dutyId = dutyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getFrameTitle() {
        return frameTitle;
    }

    public void setFrameTitle(String frameTitle) {
        this.frameTitle = frameTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public String getDefaultChoose() {
        return defaultChoose;
    }

    public void setDefaultChoose(String defaultChoose) {
        this.defaultChoose = defaultChoose;
    }
}
