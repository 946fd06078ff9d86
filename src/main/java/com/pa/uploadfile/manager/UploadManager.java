/*
 * Downloads one URL into a file with OkHttp and hands progress, the result and failures to an
 * UploadCallback through a main-thread Handler. download resolves the URL, stores the Call in the
 * shared static current and enqueues it, and OkHttp's worker thread then copies the body to disk,
 * posting each step. cancel, isFinished and finished all lock the class and read or clear current,
 * and current is cleared again when a call ends.
 */
package com.pa.uploadfile.manager;

import android.os.Handler;
import android.os.Looper;

import com.pa.uploadfile.callback.UploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a file (a pdf, a track) into a local file, one at a time: progress as bytes written of
 * the total, then the response body once the file is complete. Callbacks run on the main thread.
 */
public class UploadManager {

    /**
     * One client shared by all downloads; OkHttp clients are meant to be reused so their
     * connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs onFailure and onResponse on its own threads, so every callback is posted through
     * this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The most recently started call, or null when none is known to be running; guarded by the
     * class lock.
     */
    private static Call current;

    /** Downloads url (relative urls are resolved against baseUrl) into filePath. */
    public static synchronized void download(String baseUrl, String url, final String filePath, final UploadCallback callback) {
        // An absolute URL parses here; a relative one gives null and is resolved against baseUrl,
        // e.g. "files/a.pdf" against a base whose path is "/api/" gives the path
        // "/api/files/a.pdf".
        HttpUrl target = HttpUrl.parse(url);
        if (target == null && baseUrl != null && HttpUrl.parse(baseUrl) != null) {
            target = HttpUrl.parse(baseUrl).resolve(url);
        }
        // Neither form gave a URL: the failure is posted and current is left as it was.
        if (target == null) {
            fail(callback, new IOException("bad url: " + url));
            return;
        }
        // Replaces current without cancelling an earlier call, which keeps running.
        current = client.newCall(new Request.Builder().url(target).build());
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and cancellation both land here.
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final ResponseBody body = response.body();
                try {
                    // A non-2xx code or a missing body is thrown so it goes through the same catch
                    // as file errors.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // OkHttp gives -1 when the length is unknown, and that -1 is then passed to
                    // onProgress as the total.
                    final long total = body.contentLength();
                    File file = new File(filePath);
                    // A bare file name has no parent; if creating directories fails, the
                    // FileOutputStream below throws and the catch reports it.
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // Both streams are closed before onSuccess is posted, so the file is complete
                    // by then; an existing file is overwritten.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        // read may return fewer than 8192 bytes; a 20000-byte body read in full
                        // buffers reports 8192, 16384, then 20000.
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // A final copy so each posted Runnable keeps the count of its own
                            // chunk.
                            final long progress = done;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                    }
                    // Posted on the same handler after every progress post, so onSuccess follows
                    // the last onProgress.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    fail(callback, e);
                } finally {
                    // Runs on success and on failure.
                    response.close();
                    finished(call);
                }
            }
        });
    }

    /** Stops the transfer under way; its callback gets the failure. */
    public static synchronized void cancel() {
        // Clearing here makes isFinished true at once, before OkHttp has reported the
        // cancellation.
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    /**
     * Only the last started call counts; an earlier call still running is not seen.
     */
    public static synchronized boolean isFinished() {
        return current == null;
    }

    private static synchronized void finished(Call call) {
        // Identity check, so an older call that ends cannot clear a newer download's entry.
        if (current == call) {
            current = null;
        }
    }

    /**
     * Even failures raised on the caller's thread, such as a bad URL, arrive later on the main
     * thread rather than inline.
     */
    private static void fail(final UploadCallback callback, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
