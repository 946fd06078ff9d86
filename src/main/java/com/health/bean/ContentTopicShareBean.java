/*
 * Carries the share data of a content topic page as nine String fields with plain getters and
 * setters. Nothing is checked, parsed or defaulted, so each field stays null until its setter
 * runs. Every field is a String, so Java serialization of an instance always succeeds.
 */
package com.health.bean;

import java.io.Serializable;


/**
 * The share of a content topic (quiz or topic page), as the page hands it over in JSON.
 */
public class ContentTopicShareBean implements Serializable {
    private String title;
    private String description;
    private String imgUrl;
    private String eventId;
    /**
     * num_count is held as text, not a number, so whatever the page sends is kept without parsing.
     * The accessor names keep the underscore, so the bean property is num_count as well.
     */
    private String num_count;
    private String linkUrl;
    private String positive;
    private String negative;
    /**
     * This uses the same underscore naming as num_count: the property derived from
     * getShare_button_text is share_button_text.
     */
    private String share_button_text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getNum_count() {
        return num_count;
    }

    public void setNum_count(String num_count) {
        this.num_count = num_count;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getNegative() {
        return negative;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public String getShare_button_text() {
        return share_button_text;
    }

    public void setShare_button_text(String share_button_text) {
        this.share_button_text = share_button_text;
    }
}
