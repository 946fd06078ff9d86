/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: a custom message: data, a description and extra bytes. */
package com.tencent.ilivesdk.data.msg;

import com.tencent.ilivesdk.data.ILiveMessage;

public class ILiveCustomMessage extends ILiveMessage {
    private final byte[] data;
    private final String desc;
    private byte[] exts = new byte[0];

    public ILiveCustomMessage(byte[] data, String desc) {
        super(ILIVE_MSG_TYPE_CUSTOM);
        this.data = data;
        this.desc = desc;
    }

    public byte[] getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public byte[] getExts() {
        return exts;
    }

    public void setExts(byte[] exts) {
        this.exts = exts;
    }
}
