/*
 * Captures the current picture of a web view, less the crop margins, into one JPEG at outputPath.
 * Progress is reported through the callback in order: onPrepare, onBitmapReady, then shareImage on
 * success or onShareResult on failure. One instance runs one capture at a time, guarded by
 * running. Cancel stops pending callbacks but not a capture already in progress.
 */
package com.health.share.shareImage.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.health.share.shareImage.listener.ShareImageCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Captures what a web page shows (less the crop margins) into one picture file and hands it to the
 * callback: onPrepare, onBitmapReady, then shareImage, or onShareResult on failure.
 */
public class ShareImageBuilder {

    private final Builder b;
    /**
     * True from start until the capture finishes or fails; start is ignored while it is set.
     */
    private boolean running;
    /**
     * Checked before capturing and again before each final callback, so a cancel prevents any
     * later result from being delivered.
     */
    private boolean cancelled;
    private final Handler main = new Handler(Looper.getMainLooper());

    private ShareImageBuilder(Builder builder) {
        this.b = builder;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        cancelled = true;
        running = false;
    }

    /**
     * Does nothing without a web view or a callback.
     */
    public void start() {
        if (running || b.webView == null || b.callback == null) {
            return;
        }
        running = true;
        cancelled = false;
        b.callback.onPrepare();
        // Posting to the main looper runs the capture on the UI thread after the current message,
        // so drawing happens after pending layout work.
        main.post(new Runnable() {
            @Override
            public void run() {
                capture();
            }
        });
    }

    private void capture() {
        if (cancelled) {
            return;
        }
        View view = b.webView.getView();
        // Example: a 1080×1920 view cropped by (0, 200, 0, 100) gives a 1080×1620 bitmap.
        int width = view.getWidth() - b.left - b.right;
        int height = view.getHeight() - b.top - b.bottom;
        // Margins that reach or exceed the view's size count as an empty page.
        if (width <= 0 || height <= 0) {
            fail("empty page");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting the canvas by the left and top margins puts the first uncropped pixel at the
        // bitmap origin, so the right and bottom margins fall outside the bitmap.
        canvas.translate(-b.left, -b.top);
        view.draw(canvas);
        // The bitmap goes to the callback before the file is written, and this class never
        // recycles it.
        b.callback.onBitmapReady(bitmap);
        File file = new File(b.outputPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // A write error becomes onShareResult with the exception message.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            fail(e.getMessage());
            return;
        }
        running = false;
        if (!cancelled) {
            List<String> images = new ArrayList<>(Collections.singletonList(file.getAbsolutePath()));
            // The list always holds the single written file. The scroll position is passed back
            // for the caller to restore.
            b.callback.shareImage(bitmap, images, false, b.scrollY);
        }
    }

    private void fail(String message) {
        running = false;
        if (!cancelled) {
            // Failures are always reported with code -1.
            b.callback.onShareResult(-1, message, b.scrollY);
        }
    }

    public static class Builder {
        private final Context context;
        private WebView webView;
        private boolean autoScroll;
        private int scrollY;
        private String outputPath;
        private int left;
        private int top;
        private int right;
        private int bottom;
        private ShareImageCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setAutoScroll(boolean autoScroll) {
            this.autoScroll = autoScroll;
            return this;
        }

        /** Scroll position to go back to afterwards. */
        public Builder setScrollY(int scrollY) {
            this.scrollY = scrollY;
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        /** Margins in pixels cut off each side. */
        public Builder setCropRect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public Builder setCallback(ShareImageCallback callback) {
            this.callback = callback;
            return this;
        }

        public ShareImageBuilder build() {
            return new ShareImageBuilder(this);
        }
    }
}
