/*
 * A mutable, serializable holder of five String share fields with plain accessors. No field is
 * checked or defaulted, so each one is null until set.
 */
package com.health.bean;

import java.io.Serializable;


/**
 * What a page shares: title, text, link, picture and the share event id.
 */
public class ShareInfoBean implements Serializable {
    /**
     * eventId travels with the share content and is kept as text like the other four fields.
     */
    private String eventId;
    private String title;
    private String content;
    private String url;
    private String photo;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
