/*
 * Holds one video floor as five plain strings added to the inherited base fields. No getter or
 * setter validates or formats anything, and each field is null until set.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 * A video floor: title, cover, author name, publish time and link.
 */
public class FloorBigVideoBean extends FloorItemBaseInfoBean implements Serializable {
    private String title;
    private String thumb;
    private String agentName;
    /**
     * The publish time is a string, not a date, so the bean parses no time. The getter returns
     * exactly the text that was set.
     */
    private String pubFormatDisplay;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getPubFormatDisplay() {
        return pubFormatDisplay;
    }

    public void setPubFormatDisplay(String pubFormatDisplay) {
        this.pubFormatDisplay = pubFormatDisplay;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
