/*
 * Holds one message entry's texts, images, routing target and two int codes, with nothing beyond
 * getters and setters.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 消息列表的一条消息; status 1 means the event is over (not clickable).
 */
public class MessageInfo implements Serializable {
    private String title;
    private String content;
    /**
     * time is kept as a string; nothing here parses it.
     */
    private String time;
    private String icon;
    private String cover;
    /**
     * Defaults to 0 when never set, so such a message never equals 1.
     */
    private int status;
    /**
     * router holds the navigation target as a raw string and is null until set.
     */
    private String router;
    /**
     * businessType has no constants defined here; a value that was never set reads as 0.
     */
    private int businessType;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
