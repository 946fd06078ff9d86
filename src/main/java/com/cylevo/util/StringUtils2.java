/*
 * Handles null and empty strings. defaultIfEmpty replaces null or "", defaultIfNull replaces only
 * null, and clean trims, with null becoming "". The other methods are aliases of these.
 */
package com.cylevo.util;

import android.text.TextUtils;

/**
 * 字符串判空与默认值
 */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * @return str 为 null 或空串时返回 defaultStr
     */
    public static String defaultIfEmpty(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static String valueOrDefault(String str, String defaultStr) {
        return defaultIfEmpty(str, defaultStr);
    }

    public static String getOrDefault(String str, String defaultStr) {
        return defaultIfEmpty(str, defaultStr);
    }

    public static String orDefault(String str, String defaultStr) {
        return defaultIfEmpty(str, defaultStr);
    }

    /**
     * @return str 为 null 时返回 defaultStr
     */
    public static String defaultIfNull(String str, String defaultStr) {
        // Unlike defaultIfEmpty, this keeps "": ("", "x") gives "" here but "x" there.
        return str == null ? defaultStr : str;
    }

    public static String nonNullOrDefault(String str, String defaultStr) {
        return defaultIfNull(str, defaultStr);
    }

    /**
     * @return 去掉首尾空白, null 返回空串
     */
    public static String clean(String str) {
        // Only trims: a string of spaces becomes "" and is not swapped for a default.
        return str == null ? "" : str.trim();
    }
}
