package com.health.bean;

import java.io.Serializable;

/**
 * Pairs a description text with a URL; HeartBean keeps a list of these as its router properties.
 */
public class RouterPropertiesBean implements Serializable {
    /**
     * Fixed UID keeps serialized entries loadable after compatible class changes.
     */
    private static final long serialVersionUID = 7070250857232612256L;
    private String urlDes;
    private String url;

    public String getUrlDes() {
        return urlDes;
    }

    public void setUrlDes(String urlDes) {
        this.urlDes = urlDes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
