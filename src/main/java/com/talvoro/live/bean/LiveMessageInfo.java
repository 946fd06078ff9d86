/*
 * Carries one chat line as a MessageContent whose object name "PAH:ChatMsg" sets it apart from the
 * anchor-info and system messages of this package. The int type holds a ChatMsgType code; the
 * sender fields belong to viewer lines and color to notices.
 */
package com.talvoro.live.bean;

import com.calbedor.live.chat.message.MessageContent;

/**
 * A line of the live-room chat: a viewer's message (with the sender's name, id and level) or a
 * notice of the room (with its text colour).
 */
public class LiveMessageInfo extends MessageContent {

    /**
     * Maps each kind of line to the int code kept in type: 0 for chat, 1 for notice.
     */
    public enum ChatMsgType {
        LIVE_MESSAGE_TYPE_CHAT(0),
        LIVE_MESSAGE_TYPE_NOTICE(1);

        private final int msgType;

        ChatMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getMsgType() {
            return msgType;
        }
    }

    /**
     * Compare against ChatMsgType.getMsgType(); an unset type is 0, the chat code.
     */
    private int type;
    private String content;
    private String sendName;
    private String userId;
    /**
     * 0 when never set.
     */
    private int level;
    private String color;

    @Override
    public String getObjectName() {
        return "PAH:ChatMsg";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
