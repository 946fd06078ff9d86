/*
 * A plain serializable holder of the share fields, each null until it is set.
 */
package com.base.screenshot;

import java.io.Serializable;

/**
 * A share request from a web page: shareType "link" (title, desc, imageUrl, shareUrl to a channel)
 * or "poster" (imageUrl).
 */
public class FastShareBean implements Serializable {

    /**
     * Stored as given. No setter checks the type, or that the fields its kind needs are present,
     * so a consumer must handle any other shareType and any null fields itself.
     */
    private String shareType;
    private String channel;
    private String title;
    private String desc;
    private String imageUrl;
    private String shareUrl;

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
