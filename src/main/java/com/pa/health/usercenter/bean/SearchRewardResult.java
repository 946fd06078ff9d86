package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * Search reward tip; content is shown when not empty.
 */
public class SearchRewardResult implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
