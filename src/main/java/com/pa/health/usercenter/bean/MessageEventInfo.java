/*
 * Pairs an event id with that page's messages as MessageInfo items; msgList is null until set and
 * is returned by reference.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一页消息
 */
public class MessageEventInfo implements Serializable {
    private String eventId;
    private List<MessageInfo> msgList;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public List<MessageInfo> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MessageInfo> msgList) {
        this.msgList = msgList;
    }
}
