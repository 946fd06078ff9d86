/*
 * Carries the result of parsing a share code word, as returned by ShareApi.parseShareCommand: a
 * background image, three text blocks for the share content, the button and the bottom area with
 * their color tones, a redirect URL and a share channel. Each field is a String with a plain
 * getter and setter, so an absent value reads as null.
 */
package com.health.share.bean;

import java.io.Serializable;

/*
 * 口令解析
 */
public class CodeWordParseNewBean implements Serializable {

    private String backgroundImg;
    private String shareContent;
    /**
     * Each tone field belongs to the text block named before it; the button and bottom blocks also
     * carry a separate background tone.
     */
    private String shareContentTone;
    private String buttonContent;
    private String buttonContentTone;
    private String buttonBackgroundTone;
    private String bottomContent;
    private String bottomContentTone;
    private String bottomBackgroundTone;
    /**
     * Kept as a raw string; this class performs no URL check, so an empty or null value passes
     * through as is.
     */
    private String redirectUrl;
    /**
     * Held as a String, matching the shareChannel field of ShareDataBean.
     */
    private String shareChannel;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContentTone() {
        return shareContentTone;
    }

    public void setShareContentTone(String shareContentTone) {
        this.shareContentTone = shareContentTone;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    public String getButtonContentTone() {
        return buttonContentTone;
    }

    public void setButtonContentTone(String buttonContentTone) {
        this.buttonContentTone = buttonContentTone;
    }

    public String getButtonBackgroundTone() {
        return buttonBackgroundTone;
    }

    public void setButtonBackgroundTone(String buttonBackgroundTone) {
        this.buttonBackgroundTone = buttonBackgroundTone;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
    }

    public String getBottomContentTone() {
        return bottomContentTone;
    }

    public void setBottomContentTone(String bottomContentTone) {
        this.bottomContentTone = bottomContentTone;
    }

    public String getBottomBackgroundTone() {
        return bottomBackgroundTone;
    }

    public void setBottomBackgroundTone(String bottomBackgroundTone) {
        this.bottomBackgroundTone = bottomBackgroundTone;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }
}
