package com.calbedor.live.chat.message;

/**
 * A plain text chat message; extra holds the JSON of a MessageExtra.
 */
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    @Override
    public String getObjectName() {
        return ObjectName.TXT;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
