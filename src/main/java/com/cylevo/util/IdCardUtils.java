/*
 * Checks identity-number prefixes and e-mail strings; every digit test goes through
 * NumberUtils.isNumeric.
 */
package com.cylevo.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * 证件号与邮箱校验
 */
public class IdCardUtils {

    /**
     * @return 非空且只含数字
     */
    public static boolean isNumeric(String str) {
        return NumberUtils.isNumeric(str);
    }

    /**
     * 身份证号去掉末位后的部分: 只含数字
     */
    public static boolean isValid(String idPrefix) {
        // Digits of any length pass here; isValidIdPrefix adds the length rule.
        return isNumeric(idPrefix);
    }

    /**
     * 身份证号去掉末位后的部分: 14 或 17 位数字
     */
    public static boolean isValidIdPrefix(String idPrefix) {
        // For example, 17 digits pass, while 16 or 18 digits fail.
        return isNumeric(idPrefix) && (idPrefix.length() == 14 || idPrefix.length() == 17);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
