/*
 * Offers a single shared instance. clearCache runs the memory step and then the disk step. Each
 * step checks the calling thread because Glide requires memory clearing on the main thread and
 * disk clearing off it.
 */
package com.pa.image.pahglidemodule.manager;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's caches: the memory cache on the main thread, the disk cache off it.
 */
public final class GlideCacheManager {

    private static final GlideCacheManager INSTANCE = new GlideCacheManager();

    private GlideCacheManager() {
    }

    public static GlideCacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache(Context context) {
        clearMemoryCache(context);
        clearDiskCache(context);
    }

    public void clearMemoryCache(Context context) {
        // Called from any other thread, the memory cache is silently left as it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    public void clearDiskCache(final Context context) {
        // The application context keeps a background thread from holding on to an activity.
        final Context appContext = context.getApplicationContext();
        // On the main thread, a new thread does the disk work. Otherwise the caller's thread runs
        // it directly and blocks until the clear ends.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }
}
