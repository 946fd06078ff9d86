/*
 * Serializable holder of eleven string values, each passed in and out by a plain getter and setter
 * with no checks or conversion. Every field starts null and stays so until set. Look-alike pairs,
 * buttonRouter and router, pictureUrl and buttonPicUrl, are stored independently; nothing copies
 * one into the other or falls back between them.
 */
package com.cylevo.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field makes older serialized copies unreadable.
 */
public class ClaimListButtonBean implements Serializable {
    private String buttonCode;
    private String buttonName;
    private String buttonRouter;
    /**
     * Held as text rather than a boolean, so readers compare strings; the getter keeps the is
     * prefix as getIsSpecialStyle.
     */
    private String isSpecialStyle;
    private String router;
    private String title;
    private String notice;
    private String pictureUrl;
    private String buttonPicUrl;
    private String type;
    private String document;

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonRouter() {
        return buttonRouter;
    }

    public void setButtonRouter(String buttonRouter) {
        this.buttonRouter = buttonRouter;
    }

    public String getIsSpecialStyle() {
        return isSpecialStyle;
    }

    public void setIsSpecialStyle(String isSpecialStyle) {
        this.isSpecialStyle = isSpecialStyle;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getButtonPicUrl() {
        return buttonPicUrl;
    }

    public void setButtonPicUrl(String buttonPicUrl) {
        this.buttonPicUrl = buttonPicUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }
}
