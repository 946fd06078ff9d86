/*
 * Holds one product-list entry as fourteen String fields, each with a plain getter and setter.
 * Nothing is checked, converted or given a default, so every field is null until its setter runs.
 * Every reader gets the raw text back exactly as it was set. Because all fields are Strings, the
 * whole entry can be written with Java serialization.
 */
package com.pa.health.insurance.productlist.bean;

import java.io.Serializable;

/**
 * One product of the list: name, introduction, picture and its tag, price, the three tags, the button tip and the page it opens (needLogin "1" asks for log-in first).
 */
public class InsuranceInfoBean implements Serializable {
    /**
     * The id is text, so two entries are compared with equals, not ==.
     */
    private String insId;
    private String insuranceName;
    private String introduction;
    private String listImage;
    private String pictureTagMessage;
    /**
     * The colour is stored as a string, and nothing here turns it into a colour value. A value
     * that cannot be parsed is only found out by whoever reads it.
     */
    private String pictureTagBackColor;
    /**
     * The price is text, not a number. A value such as "99.00" is kept exactly, and its unit is
     * held apart in priceUnits. Any sum or comparison needs the reader to parse the string first.
     */
    private String price;
    private String priceUnits;
    private String tagOne;
    private String tagTwo;
    private String tagThree;
    private String rightButtonTip;
    private String jumpLinkUrl;
    /**
     * This is a flag held as text rather than a boolean, so a caller must compare it with the
     * expected string. When it was never set it is null, and a null-safe comparison then matches
     * no value.
     */
    private String needLogin;

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public String getPictureTagMessage() {
        return pictureTagMessage;
    }

    public void setPictureTagMessage(String pictureTagMessage) {
        this.pictureTagMessage = pictureTagMessage;
    }

    public String getPictureTagBackColor() {
        return pictureTagBackColor;
    }

    public void setPictureTagBackColor(String pictureTagBackColor) {
        this.pictureTagBackColor = pictureTagBackColor;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnits() {
        return priceUnits;
    }

    public void setPriceUnits(String priceUnits) {
        this.priceUnits = priceUnits;
    }

    public String getTagOne() {
        return tagOne;
    }

    public void setTagOne(String tagOne) {
        this.tagOne = tagOne;
    }

    public String getTagTwo() {
        return tagTwo;
    }

    public void setTagTwo(String tagTwo) {
        this.tagTwo = tagTwo;
    }

    public String getTagThree() {
        return tagThree;
    }

    public void setTagThree(String tagThree) {
        this.tagThree = tagThree;
    }

    public String getRightButtonTip() {
        return rightButtonTip;
    }

    public void setRightButtonTip(String rightButtonTip) {
        this.rightButtonTip = rightButtonTip;
    }

    public String getJumpLinkUrl() {
        return jumpLinkUrl;
    }

    public void setJumpLinkUrl(String jumpLinkUrl) {
        this.jumpLinkUrl = jumpLinkUrl;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    /**
     * Stores the given reference as is, including null or any other text. No check limits it to
     * the values a reader expects.
     */
    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }
}
