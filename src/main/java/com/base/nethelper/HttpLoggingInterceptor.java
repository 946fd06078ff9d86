/*
 * Passes each request down the chain and, in debug builds, writes lines to logcat under the tag
 * OkHttp according to the level: the method and url, then the headers and request body, then the
 * status, url and time taken, and the headers and body of the response. The response is returned
 * to the caller still readable.
 */
package com.base.nethelper;

import android.util.Log;

import com.cylevo.util.AppConfig2;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs requests and responses to logcat, in debug builds only.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Each level adds to the one before it: BASIC logs only the request and response lines,
     * HEADERS adds both header blocks, and BODY adds both bodies.
     */
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Level level;

    public HttpLoggingInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With NONE, or outside a debug build, the request goes on untouched and nothing is timed
        // or logged.
        if (level == Level.NONE || !AppConfig2.isDebugBuild()) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (level == Level.HEADERS || level == Level.BODY) {
            Log.d(TAG, request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (level == Level.BODY && requestBody != null) {
            Buffer buffer = new Buffer();
            // The body is written into a local buffer only so it can be logged, and it is read as
            // UTF-8 whatever its content type.
            requestBody.writeTo(buffer);
            Log.d(TAG, buffer.readString(UTF8));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division of nanoseconds, so 2,700,000 ns gives 2 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            Log.d(TAG, response.headers().toString());
        }
        ResponseBody responseBody = response.body();
        if (level == Level.BODY && responseBody != null) {
            // peekBody copies the whole body without consuming it, so the caller can still read
            // response.body() afterwards.
            Log.d(TAG, response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
