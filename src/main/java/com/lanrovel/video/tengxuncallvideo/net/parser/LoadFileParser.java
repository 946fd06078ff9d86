/*
 * Parses an image-upload reply with fastjson and copies the top-level "data" string into a
 * LoadFileResponse.
 */
package com.lanrovel.video.tengxuncallvideo.net.parser;

import com.alibaba.fastjson.JSONObject;
import com.lanrovel.video.tengxuncallvideo.net.BaseParser;
import com.lanrovel.video.tengxuncallvideo.net.response.LoadFileResponse;

/**
* 图片上传解析类
*/
public class LoadFileParser extends BaseParser<LoadFileResponse> {
    @Override
    public LoadFileResponse parse(String response) {
        LoadFileResponse loadFileResponse = null;
        try {
            // If the body is not JSON or lacks "data", the error is caught and the object is still
            // returned with data left null.
            loadFileResponse = new LoadFileResponse();

            JSONObject jsonObject = JSONObject.parseObject(response);
            // getString yields null when "data" is absent.
            loadFileResponse.data = jsonObject.getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadFileResponse;
    }
}
