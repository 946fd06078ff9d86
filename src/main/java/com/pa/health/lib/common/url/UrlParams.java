/*
 * Constant holder for URL query fragments and carrier image key names.
 */
package com.pa.health.lib.common.url;

public final class UrlParams {

    /**
     * Built once when the class loads, so the timestamp stays fixed for the whole process; the
     * trailing "&insuranceId=" expects the caller to append an id.
     */
    public static final String randomInsuranceSuffix = "&random=" +
            System.currentTimeMillis() + "&insuranceId=";

    // 移动、联通、电信图片地址的键
    public static String unicomImageKey = "unicomImageUrl";
    public static String mobileImageKey = "mobileImageUrl";
    public static String telecomImageKey = "telecomImageUrl";

}
