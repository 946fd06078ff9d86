/*
 * Holds one image category for claim photos: display name, code, maximum count, required flag,
 * sample url and prompt text, plus a public guide switch that starts as an empty string. The
 * setters and getters pass values straight through, and isMust turns the string flag into a
 * boolean.
 */
package com.pa.health.lib.photo.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 文件描述：非快赔图片类型
 */

public class ClaimsImageType implements Serializable {
    //是否开启图片指南	字符类型
    public String guideOpen = "";
    //图片类型名称	字符类型
    private String typeName;
    //图片类型编码	字符类型
    private String typeCode;
    //图片类型最大张数	数字类型
    private int maxNum;
    //图片类型是否必填	字符类型	Y必填	N非必填
    private String typeFlag;
    //示例url	字符类型
    private String sampleUrl;
    //文案提示	字符类型
    private String alertMessage;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getSampleUrl() {
        return sampleUrl;
    }

    public void setSampleUrl(String sampleUrl) {
        this.sampleUrl = sampleUrl;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    /**
     * Only the exact string "Y" counts as required, so "N", "y", an empty string or null all give
     * false, and TextUtils.equals accepts the null without throwing.
     */
    public boolean isMust() {
        return TextUtils.equals("Y", typeFlag);
    }
}
