package com.talvoro.live.bean;

import com.health.share.ShareData;

/**
 * What the live room shares: title, text, link, thumbnail, poster image, the report title and
 * event id, and the share type (link or poster).
 */
public class LiveShareEntity extends ShareData {
    private String shareTitle;
    private String shareTxt;
    private String shareUrl;
    private String shareThumb;
    private String shareImg;
    private String reportTitle;
    private String eventId;
    private int shareType;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareThumb() {
        return shareThumb;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public String getEventId() {
        return eventId;
    }

    public int getShareType() {
        return shareType;
    }
}
