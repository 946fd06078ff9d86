/*
 * Tests that a string is non-empty and made only of digits.
 */
package com.cylevo.util;

import android.text.TextUtils;

/**
 * 数字判断
 */
public class NumberUtils {

    /**
     * @return 非空且只含数字 0-9
     */
    public static boolean isNumeric(String str) {
        // TextUtils.isDigitsOnly returns true for "", so the empty check comes first and makes
        // both "" and null false.
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }
}
