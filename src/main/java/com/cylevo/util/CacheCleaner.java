/*
 * Empties the app's cache folders through CacheUtils, using the application instance by default; a
 * null context is skipped.
 */
package com.cylevo.util;

import android.content.Context;

import com.cylevo.app.BaseApplication;

/**
 * 清除应用缓存目录
 */
public class CacheCleaner {

    public static void clear() {
        clear(BaseApplication.getInstance());
    }

    public static void clear(Context context) {
        if (context != null) {
            CacheUtils.clearCache(context);
        }
    }
}
