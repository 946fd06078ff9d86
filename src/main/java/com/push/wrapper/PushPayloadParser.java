package com.push.wrapper;

import com.alibaba.fastjson.JSON;

/**
 * Push payloads arrive either as a JSON object or as that JSON encoded once more as a string.
 */
public class PushPayloadParser {

    /**
     * @return the payload as JSON object text; an unreadable payload is returned as it came
     */
    public static String parse(String payload) {
        if (payload == null) {
            return null;
        }
        try {
            Object value = JSON.parse(payload);
            return value instanceof String ? (String) value : payload;
        } catch (Exception e) {
            return payload;
        }
    }
}
