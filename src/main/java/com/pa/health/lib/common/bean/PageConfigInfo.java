package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * A page's configured text (e.g. a tip or subtitle), fetched by its page code.
 */
public class PageConfigInfo implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
