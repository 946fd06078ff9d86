/*
 * Character-class checks on strings in which empty or null always fails.
 */
package com.cylevo.util;

import android.text.TextUtils;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * @return 非空且全部是汉字
     */
    public static boolean isChinese(String str) {
        // Every character must lie in U+4E00 to U+9FA5, so a space, a digit or Chinese punctuation
        // makes the whole result false.
        return !TextUtils.isEmpty(str) && str.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * @return 非空且只含数字 0-9
     */
    public static boolean isNumeric(String str) {
        return NumberUtils.isNumeric(str);
    }
}
