/*
 * Serializable bean pairing a poster image reference with a link URL. Both are plain strings set
 * and read through accessors.
 */
package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

public class PosterShareBean implements Serializable {

    private String sharePosterImg;
    private String linkUrl;

    public String getSharePosterImg() {
        return sharePosterImg;
    }

    public void setSharePosterImg(String sharePosterImg) {
        this.sharePosterImg = sharePosterImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
