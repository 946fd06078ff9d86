package com.pa.health.lib.component.bean;

import java.io.Serializable;

/**
 * One clause document the user must read before buying (title and pdf url) and whether it has been read.
 */
public class ExceptionsBean implements Serializable {

    private String title;
    private String url;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
