/*
 * Holds one article floor: a title, a list of thumbnail URLs, an author object, a tag, a
 * publish-time string and a link, added to the inherited base fields. The list and the author are
 * null until set. The list getter hands back the stored list, not a copy.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An article floor: title, thumbnails, author or tag, publish time and link.
 */
public class FloorImgBean extends FloorItemBaseInfoBean implements Serializable {
    private String title;
    private List<String> thumbList;
    private FloorBaseAgent agent;
    /**
     * The tag sits beside the author field, and the bean does not choose between them. Both may be
     * set, or neither.
     */
    private String tag;
    private String pubFormatDisplay;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getThumbList() {
        return thumbList;
    }

    public void setThumbList(List<String> thumbList) {
        this.thumbList = thumbList;
    }

    public FloorBaseAgent getAgent() {
        return agent;
    }

    public void setAgent(FloorBaseAgent agent) {
        this.agent = agent;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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
