/*
 * Uses a single shared instance to create Glide's singleton with the application context. It then
 * optionally starts preloading one URL so a later load of the same URL can come from cache.
 */
package com.pa.image.pahglidemodule.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

/**
 * Sets Glide up when the app starts, and preloads the default image when one is given.
 */
public final class GlideInitManager {

    private static final GlideInitManager INSTANCE = new GlideInitManager();

    private GlideInitManager() {
    }

    public static GlideInitManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String url, int width, int height) {
        // A null context makes the call a no-op.
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // Glide.get builds the singleton on first use, so the setup cost is paid here rather than
        // at the first image load.
        Glide.get(appContext);
        if (!TextUtils.isEmpty(url)) {
            // Only when both sizes are positive is the URL preloaded at that size. Otherwise it is
            // preloaded at its original size.
            if (width > 0 && height > 0) {
                Glide.with(appContext).load(url).preload(width, height);
            } else {
                Glide.with(appContext).load(url).preload();
            }
        }
    }
}
