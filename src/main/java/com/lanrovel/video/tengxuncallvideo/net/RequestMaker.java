/*
 * Lazily created singleton that builds Request objects, each pairing a server interface with its
 * parser.
 */
package com.lanrovel.video.tengxuncallvideo.net;

import com.lanrovel.video.tengxuncallvideo.net.parser.LoadFileParser;

/**
 * 所有请求的实例工厂
 */

public class RequestMaker {


    private static RequestMaker requestMaker;

    public RequestMaker() {

    }

    public static RequestMaker getInstance() {
        if (requestMaker == null) {
            requestMaker = new RequestMaker();

        }
        return requestMaker;
    }

    //图片上传接口
    public Request loadFileImage() {
        // If the Request constructor throws, the exception is swallowed and this method returns
        // null, so callers must check the result.
        Request request = null;
        try {
            // Binds GENERATE_IMGURL to a LoadFileParser, and UpLoadImageHelper later casts the
            // request's parser to that type.
            request = new Request(ServerInterfaceDefinition.GENERATE_IMGURL, new LoadFileParser());
        } catch (Exception e) {
        }
        return request;
    }



}
