/*
 * Reports download progress for HTTP requests made through one shared OkHttp client, keyed by
 * request URL. The client's network interceptor wraps each response body in a ProgressResponseBody
 * that feeds byte counts to progressListener. That listener looks up the OnProgressListener stored
 * for the URL in the synchronized map, turns the counts into a percentage and drops the entry once
 * the percentage reaches 100. Lookups use the exact string from request.url().toString(), so map
 * keys must match it.
 */
package com.pa.image.pahglidemodule.progress;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressManager {
    private static OkHttpClient client;
    private static Map<String, OnProgressListener> listeners =
            Collections.synchronizedMap(new HashMap<String, OnProgressListener>());

    private static final ProgressResponseBody.ProgressListener progressListener =
            new ProgressResponseBody.ProgressListener() {
                @Override
                public void onProgress(String uri, long bytesRead, long contentLength) {
                    OnProgressListener listener = getListener(uri);
                    if (listener != null) {
                        // Float division keeps the fraction before scaling, so 512 of 2048 bytes
                        // gives 0.25 * 100 = 25. The cast truncates, so 2047 of 2048 bytes still
                        // reports 99.
                        int percentage = (int) ((1.0f * bytesRead / contentLength) * 100);
                        boolean done = percentage >= 100;
                        listener.onProgress(done, percentage, bytesRead, contentLength);
                        if (done) {
                            // Removing the entry after the final report stops later reads for the
                            // same URL from reaching this listener again.
                            removeListener(uri);
                        }
                    }
                }
            };

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient
                    .Builder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Response originalResponse = chain.proceed(request);
                            return originalResponse.newBuilder()
                                    .body(new ProgressResponseBody(request
                                            .url()
                                            .toString(), progressListener, originalResponse.body()))
                                    .build();
                        }
                    })
                    .build();
        }
        return client;
    }

    public static void removeListener(String url) {
        if (!TextUtils.isEmpty(url)) {
            listeners.remove(url);
        }
    }

    public static OnProgressListener getListener(String url) {
        if (TextUtils.isEmpty(url) || listeners == null || listeners.size() == 0) {
            return null;
        }
        OnProgressListener value = listeners.get(url);
        if (value != null) {
            return value;
        }
        return null;
    }

}
