/*
 * Parses JSON with fastjson into the given class; any exception is logged under the class tag and
 * turned into a null return.
 */
package com.cylevo.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public final class JsonUtil {
    private final static String TAG = JsonUtil.class.getSimpleName();

    private JsonUtil(){}

    public static final <T> T parseObjectSafely(String text, Class<T> clazz) {
        try {
            T obj = JSON.parseObject(text, clazz);
            return obj;
        } catch (Exception e) {
            Log.e(TAG, "parseObjectWithoutException, exception = " + e.getMessage());
            return null;
        }
    }

}
