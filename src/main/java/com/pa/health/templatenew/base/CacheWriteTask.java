package com.pa.health.templatenew.base;

import android.content.Context;

import com.pa.health.templatenew.util.TemplateCacheUtil;

import java.lang.ref.WeakReference;

/**
 * Writes a page's template JSON to its cache file off the main thread (LoadDataTask reads it
 * back). The context is held weakly so a finished screen can still be collected.
 */
public class CacheWriteTask implements Runnable {
    private final WeakReference<Context> contextRef;
    private final String dataKey;
    private final String json;

    public CacheWriteTask(Context context, String dataKey, String json) {
        this.contextRef = new WeakReference<>(context);
        this.dataKey = dataKey;
        this.json = json;
    }

    @Override
    public void run() {
        Context context = contextRef.get();
        if (context != null) {
            TemplateCacheUtil.saveTemplate(context, dataKey, json);
        }
    }
}
