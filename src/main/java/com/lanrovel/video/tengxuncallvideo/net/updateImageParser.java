/*
 * Reads status, message and results.imageUrls from a JSON reply into an updateImageResponse, which
 * is returned even when parsing stops part way.
 */
package com.lanrovel.video.tengxuncallvideo.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class updateImageParser extends BaseParser<updateImageResponse> {
    @Override
    public updateImageResponse parse(String response) {
        // Created before the try so the method never returns null, and any fields set before an
        // exception keep their values.
        updateImageResponse updateImageResponse = new updateImageResponse();

        try {
            JSONObject jsonObject = JSONObject.parseObject(response);

            updateImageResponse.status = jsonObject.getString("status");
            updateImageResponse.message = jsonObject.getString("message");
            JSONObject results = jsonObject.getJSONObject("results");
            // When "results" is missing, getJSONObject returns null and the resulting exception is
            // caught, which leaves imageUrls null.
            updateImageResponse.imageUrls = JSON.parseArray(results.getString("imageUrls"), String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateImageResponse;
    }
}
