/*
 * Carries one renewal reminder: whether to show it, its title, body, day count, icon, button label
 * and link, the gift type, and two plan ids. Every field is a String, even the flag and the count,
 * so callers compare or parse text.
 */
package com.pa.health.bean;

import java.io.Serializable;

/**
 * The renewal reminder of a floor (copied from its DataBean).
 */
public class RenewalRemind implements Serializable {
    /**
     * The show flag, kept as text; compare its string value rather than treating it as a boolean.
     */
    private String isShow;
    private String title;
    private String btnContent;
    private String content;
    /**
     * The day count, as text; parse it before doing arithmetic, and expect null when it is absent.
     */
    private String days;
    private String iconUrl;
    private String type;
    /**
     * Where the button leads; btnContent holds the button's label.
     */
    private String btnUrl;
    /**
     * This plan id, giftType and toPlanId are stored as received, and nothing here checks them.
     */
    private String fromPlanId;
    private String giftType;
    private String toPlanId;

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public String getFromPlanId() {
        return fromPlanId;
    }

    public void setFromPlanId(String fromPlanId) {
        this.fromPlanId = fromPlanId;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getToPlanId() {
        return toPlanId;
    }

    public void setToPlanId(String toPlanId) {
        this.toPlanId = toPlanId;
    }
}
