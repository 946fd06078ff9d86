package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * The reply to silencing a chat user: the message to show.
 */
public class LiveChatForbiddenBean implements Serializable {
    private String resultMsg;

    public String getResultMsg() {
        return resultMsg;
    }
}
