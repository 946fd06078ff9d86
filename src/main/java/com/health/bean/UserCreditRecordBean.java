/*
 * Wraps a credit record result: a message flag and its text plus one UserCreditRecordPageInfo
 * page, each behind a plain getter and setter.
 */
package com.health.bean;

import java.io.Serializable;

/**
 * 用户信用分记录
 */
public class UserCreditRecordBean implements Serializable{
    private static final long serialVersionUID = 6307288843932863523L;

    private String messageFlag;
    private String showMessage;
    private UserCreditRecordPageInfo pageInfoList;

    /**
     * Public with no accessors, unlike the other fields; it is 0 until assigned directly.
     */
    public int selfDateType;

    public String getMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(String messageFlag) {
        this.messageFlag = messageFlag;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public UserCreditRecordPageInfo getPageInfoList() {
        return pageInfoList;
    }

    public void setPageInfoList(UserCreditRecordPageInfo pageInfoList) {
        this.pageInfoList = pageInfoList;
    }
}
