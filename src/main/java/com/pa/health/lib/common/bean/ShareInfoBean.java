/*
 * Carries one share campaign tied to a paid order as plain fields, each with one getter and one
 * setter. Nothing here checks, derives or links values, so every field holds whatever the caller
 * or a deserializer put in: null for the strings and 0 for the floats when never set. It is
 * Serializable with the default serial version, so adding or removing a field makes instances
 * written earlier unreadable by the new class.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * The share activity offered after a payment: the pay-success banner, the poster with its QR code placement, and what to show after sharing.
 */
public class ShareInfoBean implements Serializable {

    /**
     * orderNo and orderType are stored as the strings given; nothing in this class parses or
     * checks them.
     */
    private String orderNo;
    private String orderType;
    /**
     * The three paySucc fields fill the pay-success banner; the action url is a plain string that
     * this class neither parses nor validates.
     */
    private String paySuccPageTitle;
    private String paySuccPageContent;
    private String paySuccPageActUrl;
    /**
     * activityId and logicId are independent strings; no setter updates the other.
     */
    private String activityId;
    private String logicId;
    /**
     * Each of the three bizSource setters changes only its own field, so nothing here keeps the
     * category, type and id in step with each other.
     */
    private String bizSourceCate;
    private String bizSourceType;
    private String bizSourceId;
    private String source;
    private String content;
    /**
     * posterImg and redirectUrl are kept as raw strings with no url handling in this class.
     */
    private String posterImg;
    private String redirectUrl;
    /**
     * One float serves for both the width and the height of the QR code, so the code is placed as
     * a square; no unit is fixed here, and the value is 0 until set.
     */
    private float qrCodeWidthHeight;
    /**
     * xCoordinate and yCoordinate place the QR code on the poster; because floats default to 0, a
     * never-set coordinate cannot be told apart from an explicit 0.
     */
    private float xCoordinate;
    private float yCoordinate;
    /**
     * The three shareSuccess fields and the two button texts describe what follows a share; any of
     * them stays null when the source omits it.
     */
    private String shareSuccessTitle;
    private String shareSuccessContent;
    private String shareSuccessUrl;
    private String leftButtonText;
    private String rightButtonText;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPaySuccPageTitle() {
        return paySuccPageTitle;
    }

    public void setPaySuccPageTitle(String paySuccPageTitle) {
        this.paySuccPageTitle = paySuccPageTitle;
    }

    public String getPaySuccPageContent() {
        return paySuccPageContent;
    }

    public void setPaySuccPageContent(String paySuccPageContent) {
        this.paySuccPageContent = paySuccPageContent;
    }

    public String getPaySuccPageActUrl() {
        return paySuccPageActUrl;
    }

    public void setPaySuccPageActUrl(String paySuccPageActUrl) {
        this.paySuccPageActUrl = paySuccPageActUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getLogicId() {
        return logicId;
    }

    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    public String getBizSourceCate() {
        return bizSourceCate;
    }

    public void setBizSourceCate(String bizSourceCate) {
        this.bizSourceCate = bizSourceCate;
    }

    public String getBizSourceType() {
        return bizSourceType;
    }

    public void setBizSourceType(String bizSourceType) {
        this.bizSourceType = bizSourceType;
    }

    public String getBizSourceId() {
        return bizSourceId;
    }

    public void setBizSourceId(String bizSourceId) {
        this.bizSourceId = bizSourceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPosterImg() {
        return posterImg;
    }

    public void setPosterImg(String posterImg) {
        this.posterImg = posterImg;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public float getQrCodeWidthHeight() {
        return qrCodeWidthHeight;
    }

    public void setQrCodeWidthHeight(float qrCodeWidthHeight) {
        this.qrCodeWidthHeight = qrCodeWidthHeight;
    }

    /**
     * Keep the lowercase x. By the JavaBeans naming rule, getxCoordinate maps to the property
     * xCoordinate, matching the field, while getXCoordinate would map to a property named
     * XCoordinate.
     */
    public float getxCoordinate() {
        return xCoordinate;
    }

    public void setxCoordinate(float xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public float getyCoordinate() {
        return yCoordinate;
    }

    public void setyCoordinate(float yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public String getShareSuccessTitle() {
        return shareSuccessTitle;
    }

    public void setShareSuccessTitle(String shareSuccessTitle) {
        this.shareSuccessTitle = shareSuccessTitle;
    }

    public String getShareSuccessContent() {
        return shareSuccessContent;
    }

    public void setShareSuccessContent(String shareSuccessContent) {
        this.shareSuccessContent = shareSuccessContent;
    }

    public String getShareSuccessUrl() {
        return shareSuccessUrl;
    }

    public void setShareSuccessUrl(String shareSuccessUrl) {
        this.shareSuccessUrl = shareSuccessUrl;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }
}
