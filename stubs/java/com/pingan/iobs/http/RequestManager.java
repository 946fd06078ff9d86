// Stand-in for the IOBS object-storage SDK, which no registry serves: uploads a file in one HTTP PUT to
// <zone host>/<bucket>/<key> (https unless the host names its scheme), with the token in the
// Authorization header, and answers on the main thread.
package com.pingan.iobs.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.pingan.iobs.NetworkResponse;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void uploadFile(final String bucket, final String key, final String filePath, final String token,
                           final Configuration configuration, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(bucket, key, filePath, token, configuration, listener);
            }
        }, "iobs-upload").start();
    }

    private void upload(String bucket, String key, String filePath, String token, Configuration configuration,
                        final RequestListener listener) {
        HttpURLConnection connection = null;
        try {
            if (configuration == null || configuration.zone == null || configuration.zone.hosts.length == 0) {
                throw new IllegalStateException("no upload host configured");
            }
            String host = configuration.zone.hosts[0];
            String base = host.contains("://") ? host : "https://" + host;
            final File file = new File(filePath);
            final long total = file.length();
            connection = (HttpURLConnection) new URL(base + "/" + bucket + "/" + key).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("Authorization", token == null ? "" : token);
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    final long done = sent;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(total, done);
                        }
                    });
                }
            }
            final int code = connection.getResponseCode();
            InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            final String text = body == null ? "" : read(body);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (code >= 200 && code < 300) {
                        listener.onSuccess(code, text);
                    } else {
                        listener.onError("upload failed: HTTP " + code, new NetworkResponse(code, text));
                    }
                }
            });
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(String.valueOf(e.getMessage()), new NetworkResponse(-1, null));
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
