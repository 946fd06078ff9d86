/*
 * Small string helpers for the short-video screens: a year comparison, newline flattening, JSON
 * building of request parameters and a status-to-label lookup.
 */
package com.pa.health.shortvedio.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.health.sp.AppPrefs;
import com.cylevo.util.DateUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShortVideoUtils {
    public static boolean isSameYear(long dateTimeStamp) {
        // Both times are reduced to four-digit year strings and compared; a null formatted date
        // gives false.
        String date = DateUtil.formatTime(dateTimeStamp, "yyyy");
        String today = DateUtil.formatTime(System.currentTimeMillis(), "yyyy");
        if (date != null && date.equals(today)) {
            return true;
        }
        return false;
    }

    public static String replaceNewlines(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Each \n and each \r is replaced by two spaces, so a \r\n pair becomes four spaces;
            // null or empty input gives an empty string.
            Pattern p = Pattern.compile("\n|\r");
            Matcher m = p.matcher(content);
            return m.replaceAll("  ");
        }
        return "";
    }

    /**
     * Produces a JSON object with opFrom and the current user id; if building fails, the empty
     * string is returned.
     */
    public static String buildParams(String opFrom) {
        Map<String, String> map = new HashMap<>();

        String param = "";
        try {
            map.put("opFrom", opFrom);
            map.put("userId", AppPrefs.getCurrentUid());
            param = toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return param;
    }

    /**
     * Serialization errors are swallowed and yield an empty string.
     */
    public static String toJson(Object object) {
        String result = "";
        try {
            result = JSON.toJSONString(object);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Maps status codes 1 to 5 to display labels; any other code gives an empty string.
     */
    public static String statusLabel(int status) {
        switch (status) {
            case 1:
                return "预告";
            case 2:
                return "直播中";
            case 3:
                return "暂停";
            case 4:
                return "结束";
            case 5:
                return "回放";
        }
        return "";
    }


}
