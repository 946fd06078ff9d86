/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: a text message. */
package com.tencent.ilivesdk.data.msg;

import com.tencent.ilivesdk.data.ILiveMessage;

public class ILiveTextMessage extends ILiveMessage {
    private final String text;

    public ILiveTextMessage(String text) {
        super(ILIVE_MSG_TYPE_TEXT);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
