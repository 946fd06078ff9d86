/*
 * Describes the launch ad: the remote address of its picture, the local copy of that picture, and
 * its version, type and tap target. Setters fill every field.
 */
package com.pa.health.bean;

import java.io.Serializable;

/**
 * The launch ad: its picture (downloaded to filePath), version, type and where a tap routes (routerType 3: a web page).
 */
public class LanchView implements Serializable {
    /**
     * Version, kept as text; compare it as a string.
     */
    private String version;
    private String picUrl;
    /**
     * Path of the local copy of the picture, set apart from picUrl; null until it is set.
     */
    private String filePath;
    private int type;
    private String linkUrl;
    /**
     * Like type, this reads 0 when never set.
     */
    private int routerType;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
