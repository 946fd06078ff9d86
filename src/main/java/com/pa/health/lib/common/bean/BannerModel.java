/*
 * Serializable holder for one banner, filled and read only through its getter and setter pairs; no
 * field is checked, given a default by hand or derived from another.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * One banner of an advert slot: image, link and what a tap opens (type 1 product, 2 event page, 6 link).
 */
public class BannerModel implements Serializable {

    private String thumbnailImage;
    private String linkUrl;
    private String linkTitle;
    /**
     * urlType is a String and type below is an int; the two are stored apart and nothing here
     * keeps them in step.
     */
    private String urlType;
    /**
     * Primitive, so it is never null: a banner whose type was never set reads 0, which is none of
     * the codes 1, 2 or 6 in the class comment.
     */
    private int type;
    private String event;
    private String eventTitle;
    /**
     * insuranceId and claimChannel are plain Strings that stay null until set.
     */
    private String insuranceId;
    private String claimChannel;

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getClaimChannel() {
        return claimChannel;
    }

    public void setClaimChannel(String claimChannel) {
        this.claimChannel = claimChannel;
    }
}
