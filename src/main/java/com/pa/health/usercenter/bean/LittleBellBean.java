/*
 * Holds a title, a picture URL and a link URL for one reminder item; all three are null until set
 * and are returned exactly as stored.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 小铃铛提醒: a picture popup that opens linkUrl.
 */
public class LittleBellBean implements Serializable {
    private String title;
    private String picUrl;
    /**
     * Kept as a raw string; nothing here checks that it is a valid link.
     */
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
