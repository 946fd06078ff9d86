/*
 * String helpers for the video module: flattening line breaks, building a JSON parameter string
 * with the current user id, serializing objects with fastjson, and mapping a numeric status to a
 * display label.
 */
package com.cylevo.shortvideo.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.health.sp.AppPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoTextUtils {

    /**
     * Each \n or \r becomes two spaces, so a \r\n pair turns into four; null or empty input
     * returns an empty string.
     */
    public static String stripLineBreaks(String source) {
        if (!TextUtils.isEmpty(source)) {
            Pattern p = Pattern.compile("\n|\r");
            Matcher m = p.matcher(source);
            return m.replaceAll("  ");
        }
        return "";
    }

    /**
     * Produces a JSON object with the keys opFrom and userId; any failure is printed and leaves
     * the result as an empty string.
     */
    public static String buildParams(String opFrom) {
        String params = "";
        try {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("opFrom", opFrom);
            paramMap.put("userId", AppPrefs.getCurrentUid());
            params = VideoTextUtils.toJson(paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Returns an empty string instead of throwing when serialization fails.
     */
    public static String toJson(Object object) {
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Statuses 1 to 5 each map to a fixed label, and any other value returns an empty string.
     */
    public static String statusLabel(int status) {
        String tail = "";
        switch (status) {
            case 1:
                tail = "预告";
                break;
            case 2:
                tail = "直播中";
                break;
            case 3:
                tail = "暂停";
                break;
            case 4:
                tail = "结束";
                break;
            case 5:
                tail = "回放";
                break;
        }
        return tail;
    }
}
