package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * A message answered by a claim action (urge, notice), with the notice page url when there is one.
 */
public class CommonMessageBean implements Serializable {
    private String message;
    private String noticeUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
}
