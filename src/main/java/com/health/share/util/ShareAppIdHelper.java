/*
 * Returns the WeChat app id, read from AppConfig2.getUserKey.
 */
package com.health.share.util;

import com.cylevo.util.AppConfig2;

/**
 * 分享参数帮助类
 */
public class ShareAppIdHelper {
    public static String getAppId() {
        return AppConfig2.getUserKey();
    }
}
