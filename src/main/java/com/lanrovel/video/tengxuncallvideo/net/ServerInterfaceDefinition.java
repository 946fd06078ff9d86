package com.lanrovel.video.tengxuncallvideo.net;

/**
 * The server interfaces, each with the path (opt) that is appended to the server address.
 */
public enum ServerInterfaceDefinition {
    /** 图片上传 */
    GENERATE_IMGURL("upload/image");

    private final String opt;

    ServerInterfaceDefinition(String opt) {
        this.opt = opt;
    }

    public String getOpt() {
        return opt;
    }
}
