package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * A notice shown in the live chat: its text and text colour.
 */
public class LiveMessageNoticeEntity implements Serializable {
    private String txt;
    private String color;

    public String getTxt() {
        return txt;
    }

    public String getColor() {
        return color;
    }
}
