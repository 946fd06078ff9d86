package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * One notice to read before claiming: its short name in the agreement line, title and page url.
 */
public class ClaimStatementVos implements Serializable {
    private String node;
    private String title;
    private String url;

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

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
}
