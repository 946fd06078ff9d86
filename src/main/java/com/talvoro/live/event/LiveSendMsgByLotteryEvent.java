/*
 * Serializable holder of one public chat message string, which can be read as a field or through
 * the getter and setter.
 */
package com.talvoro.live.event;

import java.io.Serializable;

/**
 * - 抽奖模块通知直播间发送一条弹幕消息
 */
public class LiveSendMsgByLotteryEvent implements Serializable {

    /**
     * 聊天室弹幕信息
     */
    public String chatMsg;

    public String getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }
}
