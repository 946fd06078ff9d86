/*
 * A Serializable copy of one activity card: its id, title, description, picture and link URLs, and
 * the kind of route a tap takes. Setters fill the fields. The class defines no equals, so
 * comparing two cards means comparing fields such as activityId yourself.
 */
package com.pa.health.bean;

import java.io.Serializable;

/**
 * The home activity card (copied from ActivityBean), kept in storage to compare with the next one.
 */
public class ActivityCover implements Serializable {
    private String activityId;
    private String title;
    private String desc;
    private String picUrl;
    private String linkUrl;
    /**
     * Route kind as a number; it reads 0 when never set.
     */
    private int routerType;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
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

    public int getRouterType() {
        return routerType;
    }

    public void setRouterType(int routerType) {
        this.routerType = routerType;
    }
}
