package com.cylevo.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 链接处理
 */
public class StringUtil2 {

    /**
     * 去掉首尾空白, 没有协议时补 https://
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String u = url.trim();
        // Any "://" counts as a scheme, wherever it appears in the string.
        return u.contains("://") ? u : "https://" + u;
    }

    public static String normalize(String url) {
        return formatUrl(url);
    }

    /**
     * @return 链接的域名, 小写; 取不到为空串
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(formatUrl(url)).getHost();
        return host == null ? "" : host.toLowerCase();
    }

    public static String extractHost(String url) {
        return getHost(url);
    }
}
