/*
 * Abstract base holding the fields shared by the content beans: numeric ids, a type string, title,
 * thumbnail, link, two publish strings and a video duration. Subclasses add their own fields and a
 * getSearchType override; this class defines none.
 */
package com.pa.health.usercenter.bean;

/**
 * Base of the content view beans (article, video, topic, special topic, short video, live). The field names are those of SearchResult.ContentItem, which ReflectUtils copies by name.
 */
public abstract class SearchInformationBaseViewBean extends SearchLoginOrBindBaseViewBean {
    private int id;
    /**
     * typeId is an int and type is a string; the two are stored independently, and nothing keeps
     * them in step.
     */
    private int typeId;
    private String type;
    private String title;
    private String thumb;
    private String linkUrl;
    /**
     * pubDate and pubTime are both kept as strings; nothing here parses them or relates one to the
     * other.
     */
    private String pubDate;
    private String pubTime;
    /**
     * A display string that stays null for items that never set it.
     */
    private String videoTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
