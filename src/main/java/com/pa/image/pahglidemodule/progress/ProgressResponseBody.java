/*
 * Wraps an OkHttp response body so that each read of its bytes reports the running total to a
 * ProgressListener. source() wraps the upstream source once and caches it. Each read that advances
 * the total posts a callback with the URL, the total and the upstream content length onto the
 * Android main thread.
 */
package com.pa.image.pahglidemodule.progress;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String url;

    private ProgressListener listener;

    private ResponseBody upstreamBody;

    private BufferedSource bufferedSource;

    ProgressResponseBody(String uri, ProgressListener listener, ResponseBody responseBody) {
        this.url = uri;
        this.listener = listener;
        this.upstreamBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return upstreamBody.contentType();
    }

    @Override
    public long contentLength() {
        return upstreamBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached so that repeated calls share one buffered source and one running total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(upstreamBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead;
            long lastReported;

            @Override
            public long read(@NonNull final Buffer sink,
                             long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks the end of the stream and adds nothing.
                totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                // Unchanged totals are skipped, so the end-of-stream read, which adds 0, posts no
                // extra callback.
                if (listener != null && lastReported != totalBytesRead) {
                    lastReported = totalBytesRead;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // totalBytesRead is read when the task runs on the main thread, not
                            // when it was posted, so it may already include later reads.
                            listener.onProgress(url, totalBytesRead, contentLength());
                        }
                    });
                }
                return bytesRead;
            }
        };
    }

    interface ProgressListener {
        void onProgress(String url, long bytesRead, long contentLength);
    }

}
