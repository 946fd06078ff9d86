package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * The scan white list: content holds the JSON array of allowed url entries.
 */
public class ScanUrlsBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
