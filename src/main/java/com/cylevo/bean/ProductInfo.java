/*
 * Serializable card data for one product: an id and a name, two int flags, a web address, three
 * introduction lines, two tip texts, three image addresses and a boolean footerView. Accessors
 * pass values through with no checks or derived fields. The int flags start at 0 and footerView at
 * false, so an instance built without setters is a non-footer entry whose flags are not 1.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    private String insuranceId;
    private String insuranceName;
    /**
     * A plain boolean, false until set; nothing else in the class reads it.
     */
    private boolean footerView;
    /** 1: the product opens webUrl in the common web view instead of its detail page. */
    private int isWeb;
    /** 1: the web page needs a logged-in user. */
    private int needLogin;
    /**
     * Stored whether or not isWeb is 1; the class does not require one when the other is set.
     */
    private String webUrl;
    /** The three lines of the product card. */
    private String introductionOne;
    private String introductionTwo;
    private String introductionThree;
    /**
     * leftTip and rightTip are independent strings, each null until set.
     */
    private String leftTip;
    private String rightTip;
    /**
     * inconUrl, listImage and cornerImage are three separate image strings with no fallback
     * between them, so each must be checked on its own.
     */
    private String inconUrl;
    private String listImage;
    /** The badge over the product image; none when empty. */
    private String cornerImage;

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

    public int getIsWeb() {
        // Returns the raw int; any value other than 1 is given no meaning here.
        return isWeb;
    }

    public void setIsWeb(int isWeb) {
        this.isWeb = isWeb;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getIntroductionOne() {
        return introductionOne;
    }

    public void setIntroductionOne(String introductionOne) {
        this.introductionOne = introductionOne;
    }

    public String getIntroductionTwo() {
        return introductionTwo;
    }

    public void setIntroductionTwo(String introductionTwo) {
        this.introductionTwo = introductionTwo;
    }

    public String getIntroductionThree() {
        return introductionThree;
    }

    public void setIntroductionThree(String introductionThree) {
        this.introductionThree = introductionThree;
    }

    public String getLeftTip() {
        return leftTip;
    }

    public void setLeftTip(String leftTip) {
        this.leftTip = leftTip;
    }

    public String getRightTip() {
        return rightTip;
    }

    public void setRightTip(String rightTip) {
        this.rightTip = rightTip;
    }

    public String getInconUrl() {
        return inconUrl;
    }

    public void setInconUrl(String inconUrl) {
        this.inconUrl = inconUrl;
    }

    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }
}
