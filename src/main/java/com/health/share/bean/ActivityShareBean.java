/*
 * Holds the share configuration for an activity: link paths, one QR code URL, face and poster
 * image URLs with QR placement for each, the poster share mode, and text and color settings for
 * the code-word popup and its copy and WeChat buttons. Every member is a private field with a
 * plain getter and setter that stores or returns the reference as given, with no validation or
 * conversion. The class implements Serializable, so instances can be passed whole, and any field
 * never set keeps the Java default: null for strings, 0 for ints and 0.0f for floats.
 */
package com.health.share.bean;

import java.io.Serializable;

// 分享信息
public class ActivityShareBean implements Serializable {
    /**
     * activitySharePath : sadfasd
     * qrCodeUrl : fasdfa
     * faceImgUrl : asdf
     * posterImgUrl : asdfa
     * posterSharePath : safasdf
     * faceQrSize : 156
     * faceQrSizeRatio : 0.3
     * faceQrTopRatio : 0.042
     * faceQrLeftRatio : 0.162
     * posterQrSize : 100
     * posterQrSizeRatio : 0.3
     * posterQrTopRatio : 0
     * posterQrLeftRatio : 0
     * posterShareWay : 1
     * codeWordContent : 1
     * codeWordWindowBgUrl : vsavasdf
     * codeWordContentTextColor : #1f1f1f
     * buttonCopyBgColor : fdsgsad
     * buttonCopyTextColor : sadasf
     * weChatButtonBgColor : sadgsdg
     * weChatButtonTextColor : fsdgsdfga
     */
    private String activitySharePath;
    /**
     * Only one QR code URL exists, shared by the face and poster layouts; their placement fields
     * differ but the code content does not.
     */
    private String qrCodeUrl;
    private String faceImgUrl;
    private String posterImgUrl;
    private String posterSharePath;
    /**
     * The face layout carries both an absolute int size and a float size ratio; nothing in this
     * class relates them, so a reader must decide which one to use.
     */
    private int faceQrSize;
    private float faceQrSizeRatio;
    private float faceQrTopRatio;
    private float faceQrLeftRatio;
    /**
     * Poster placement mirrors the face set field for field: size, size ratio, top ratio and left
     * ratio.
     */
    private int posterQrSize;
    private float posterQrSizeRatio;
    /**
     * A top or left ratio of 0 is indistinguishable from an unset field, because both read as
     * 0.0f.
     */
    private float posterQrTopRatio;
    private float posterQrLeftRatio;
    /**
     * 海报分享方式
     */
    private int posterShareWay;
    /**
     * 口令内容
     */
    private String codeWordContent;
    /**
     * 口令弹窗背景
     */
    private String codeWordWindowBgUrl;
    /**
     * 口令内容色值
     */
    private String codeWordContentTextColor;
    /**
     * 按钮复制背景色“复制口令”
     */
    private String buttonCopyBgColor;
    /**
     * 按钮复制字体色“复制口令”
     */
    private String buttonCopyTextColor;
    /**
     * 按钮跳转微信分享背景色
     */
    private String weChatButtonBgColor;
    /**
     * 按钮跳转微信分享字体色
     */
    private String weChatButtonTextColor;

    public String getActivitySharePath() {
        return activitySharePath;
    }

    /**
     * Setters keep whatever reference is passed, including null, and getters hand back that same
     * object.
     */
    public void setActivitySharePath(String activitySharePath) {
        this.activitySharePath = activitySharePath;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public String getPosterImgUrl() {
        return posterImgUrl;
    }

    public void setPosterImgUrl(String posterImgUrl) {
        this.posterImgUrl = posterImgUrl;
    }

    public String getPosterSharePath() {
        return posterSharePath;
    }

    public void setPosterSharePath(String posterSharePath) {
        this.posterSharePath = posterSharePath;
    }

    public int getFaceQrSize() {
        return faceQrSize;
    }

    public void setFaceQrSize(int faceQrSize) {
        this.faceQrSize = faceQrSize;
    }

    public float getFaceQrSizeRatio() {
        return faceQrSizeRatio;
    }

    public void setFaceQrSizeRatio(float faceQrSizeRatio) {
        this.faceQrSizeRatio = faceQrSizeRatio;
    }

    public float getFaceQrTopRatio() {
        return faceQrTopRatio;
    }

    public void setFaceQrTopRatio(float faceQrTopRatio) {
        this.faceQrTopRatio = faceQrTopRatio;
    }

    public float getFaceQrLeftRatio() {
        return faceQrLeftRatio;
    }

    public void setFaceQrLeftRatio(float faceQrLeftRatio) {
        this.faceQrLeftRatio = faceQrLeftRatio;
    }

    public int getPosterQrSize() {
        return posterQrSize;
    }

    public void setPosterQrSize(int posterQrSize) {
        this.posterQrSize = posterQrSize;
    }

    public float getPosterQrSizeRatio() {
        return posterQrSizeRatio;
    }

    public void setPosterQrSizeRatio(float posterQrSizeRatio) {
        this.posterQrSizeRatio = posterQrSizeRatio;
    }

    public float getPosterQrTopRatio() {
        return posterQrTopRatio;
    }

    public void setPosterQrTopRatio(float posterQrTopRatio) {
        this.posterQrTopRatio = posterQrTopRatio;
    }

    public float getPosterQrLeftRatio() {
        return posterQrLeftRatio;
    }

    public void setPosterQrLeftRatio(float posterQrLeftRatio) {
        this.posterQrLeftRatio = posterQrLeftRatio;
    }

    /**
     * Returns 0 when the value was never set, so a 0 from here may mean absent rather than a
     * chosen mode.
     */
    public int getPosterShareWay() {
        return posterShareWay;
    }

    public void setPosterShareWay(int posterShareWay) {
        this.posterShareWay = posterShareWay;
    }

    public String getCodeWordContent() {
        return codeWordContent;
    }

    /**
     * The code-word text is stored as given; no trimming or length check happens here.
     */
    public void setCodeWordContent(String codeWordContent) {
        this.codeWordContent = codeWordContent;
    }

    public String getCodeWordWindowBgUrl() {
        return codeWordWindowBgUrl;
    }

    public void setCodeWordWindowBgUrl(String codeWordWindowBgUrl) {
        this.codeWordWindowBgUrl = codeWordWindowBgUrl;
    }

    /**
     * Color values are kept as raw strings and never parsed in this class, so a malformed value is
     * not rejected here.
     */
    public String getCodeWordContentTextColor() {
        return codeWordContentTextColor;
    }

    public void setCodeWordContentTextColor(String codeWordContentTextColor) {
        this.codeWordContentTextColor = codeWordContentTextColor;
    }

    public String getButtonCopyBgColor() {
        return buttonCopyBgColor;
    }

    public void setButtonCopyBgColor(String buttonCopyBgColor) {
        this.buttonCopyBgColor = buttonCopyBgColor;
    }

    public String getButtonCopyTextColor() {
        return buttonCopyTextColor;
    }

    public void setButtonCopyTextColor(String buttonCopyTextColor) {
        this.buttonCopyTextColor = buttonCopyTextColor;
    }

    /**
     * The WeChat button colors follow the same raw-string rule as the copy button colors above.
     */
    public String getWeChatButtonBgColor() {
        return weChatButtonBgColor;
    }

    public void setWeChatButtonBgColor(String weChatButtonBgColor) {
        this.weChatButtonBgColor = weChatButtonBgColor;
    }

    public String getWeChatButtonTextColor() {
        return weChatButtonTextColor;
    }

    public void setWeChatButtonTextColor(String weChatButtonTextColor) {
        this.weChatButtonTextColor = weChatButtonTextColor;
    }
}
