package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * The reply to finishing a live task: the type (2 shows the message) and the message.
 */
public class LiveFinishTaskBean implements Serializable {
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
