/*
 * Wraps a single shared Gson instance for turning JSON text into a typed object and back. fromJson
 * returns null for null or empty input instead of parsing it.
 */
package com.pa.health.templatenew.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

/**
 * @ Description: Json解析工具类
 * 使用 Gson 处理 json文本
 */
public class GsonUtil {

    /**
     * A single Gson instance is created once in the static initializer and used by both methods.
     */
    private static Gson gson = null;
    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 转成实体类 (将json文本转成对应的实体类)
     */
    public static <T> T fromJson(String jsonStr, Class<T> cls) {
        T t = null;
        // Null or empty text logs a warning and returns null. Malformed non-empty text goes to
        // Gson, which throws JsonSyntaxException.
        if(TextUtils.isEmpty(jsonStr)) {
            Log.w("GsonUtil", "convert2JsonObject()--->: json maybe not empty!");
            return null;
        }

        if (gson != null) {
            t = gson.fromJson(jsonStr, cls);
        }
        return t;
    }

    /**
     * 转成Json字符串
     * 将实体类(或数组)转成json文本
     */
    public static String toJson(Object object) {
        String gsonString = null;

        if (gson != null) {
            // Gson writes a null object as the text null.
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

}
