/*
 * Serializable, cloneable data for one award button: its caption, target address, red-dot flag,
 * and the event id and url code that go with the dot. isShowDot turns the flag text into a
 * boolean, and clone gives a copy that shares the same string values.
 */
package com.health.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AwardButtonBean implements Serializable, Cloneable {
    private static final long serialVersionUID = -925790737626015235L;
    private String buttonCaption; //按钮标题
    private String buttonUrl; //按钮跳转连接
    private String flagShowRedPoint;// Y显示红点
    private String eventId, urlCode;//小红点EVENTID；URLcode

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFlagShowRedPoint() {
        return flagShowRedPoint;
    }

    public void setFlagShowRedPoint(String flagShowRedPoint) {
        this.flagShowRedPoint = flagShowRedPoint;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    public void setButtonCaption(String buttonCaption) {
        this.buttonCaption = buttonCaption;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    /**
     * 是否显示小圆点
     *
     * @return true为显示 false为不显示
     */
    public boolean isShowDot() {
        // TextUtils.equals accepts null, so a null or lower-case "y" flag yields false instead of
        // throwing; "Y" gives true and "N" gives false.
        return TextUtils.equals("Y", flagShowRedPoint);
    }

    public String getUrlCode() {
        return urlCode;
    }

    public void setUrlCode(String urlCode) {
        this.urlCode = urlCode;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field-by-field copy, and the shared String fields cannot
        // change. If cloning throws anyway, the stack trace is printed and null is returned rather
        // than thrown.
        AwardButtonBean bean = null;
        try {
            bean = (AwardButtonBean) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
