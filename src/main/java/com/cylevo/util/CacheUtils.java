/*
 * Deletes what lies inside the internal and external cache folders and, as a separate step, every
 * WebView cookie.
 */
package com.cylevo.util;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;

/**
 * 缓存清理
 */
public class CacheUtils {

    /**
     * 清除应用缓存目录(内部与外部)
     */
    public static void clearCache(Context context) {
        clearDir(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable, and clearDir then
        // does nothing.
        clearDir(context.getExternalCacheDir());
    }

    /**
     * 清除登录相关的 Cookie
     */
    public static void clearLoginCache(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // This clears every cookie, not only login ones, and flush writes the change to storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    static void clearDir(File dir) {
        // Only the children are deleted, so the folder itself stays. listFiles gives null for a
        // missing folder or one that is not a directory.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.delete(child);
            }
        }
    }
}
