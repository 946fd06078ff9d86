/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: a message of a room. */
package com.tencent.ilivesdk.data;

public abstract class ILiveMessage {
    public static final int ILIVE_MSG_TYPE_TEXT = 0;
    public static final int ILIVE_MSG_TYPE_CUSTOM = 5;
    public static final int ILIVE_CONVERSATION_GROUP = 1;

    private String sender;
    private final int msgType;

    protected ILiveMessage(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getConversationType() {
        return ILIVE_CONVERSATION_GROUP;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
