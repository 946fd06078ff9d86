/*
 * Plays a frame-by-frame animation on an ImageView. It posts a FrameRunnable to a Handler every
 * 1000/fps ms, and each run shows the next resource id. The helper holds the view through a soft
 * reference and the runnable holds the helper weakly, so neither keeps the other alive. On API 11+
 * frames are decoded into one reusable bitmap sized from the first frame; after a failed decode,
 * later frames go through setImageResource. start() begins the loop, stop() ends it on the next
 * tick, and release() clears pending posts and the bitmap.
 */
package com.pa.health.shortvedio.widget.floatball.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class FrameAnimHelper {

    /**
     * frameDelayMs is computed from fps only in the constructor, so a later change to fps has no
     * effect. With 24 the delay is 1000 / 24 = 41 ms, by integer division.
     */
    public int fps = 24;
    /**
     * -1 before the first tick, so the first nextFrameRes call returns index 0.
     */
    private int currentFrame;

    private int frameDelayMs;
    private int[] frameResIds;

    private boolean isRunning;
    private boolean isFrameRendering;

    private Handler handler;
    private SoftReference<ImageView> imageViewRef;

    private BitmapFactory.Options decodeOptions;
    private Bitmap reusableBitmap = null;

    /**
     * frameResIds must hold at least one id, and the first frame's drawable must be a
     * BitmapDrawable because its size and config set up the reusable bitmap.
     */
    public FrameAnimHelper(ImageView imageView, int[] frameResIds) {
        if (handler == null) {
            handler = new Handler();
        }
        this.frameResIds = frameResIds;
        this.currentFrame = -1;
        this.imageViewRef = new SoftReference<ImageView>(imageView);
        this.isRunning = false;
        this.isFrameRendering = false;
        this.frameDelayMs = 1000 / fps;
        imageView.setImageResource(this.frameResIds[0]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            reusableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            decodeOptions = new BitmapFactory.Options();
            // inBitmap makes each decode reuse the memory of this one bitmap; inMutable is
            // required for that reuse.
            decodeOptions.inBitmap = reusableBitmap;
            decodeOptions.inMutable = true;
            decodeOptions.inSampleSize = 1;
        }
    }

    /**
     * Returns 0 as the end signal once the index reaches length - 1, and calls stop(). With 5 ids
     * the calls return the ids at indices 0 to 3, and the fifth call returns 0.
     */
    private int nextFrameRes() {
        currentFrame++;
        if (currentFrame == frameResIds.length - 1) {
            this.stop();
            return 0;
        } else {
            return frameResIds[currentFrame];
        }
    }

    /**
     * If a loop is already rendering, only isRunning is set, so a second runnable is never posted.
     * A handler nulled by release() is created again here.
     */
    public synchronized void start() {
        this.isRunning = true;
        if (isFrameRendering) {
            return;
        }
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.handler.post(new FrameRunnable(FrameAnimHelper.this));
    }

    @Instrumented
    private static class FrameRunnable implements Runnable {

        private WeakReference<FrameAnimHelper> helperRef;

        private FrameRunnable(FrameAnimHelper frameAnimHelper) {
            helperRef = new WeakReference<FrameAnimHelper>(frameAnimHelper);
        }

        @Override
        public void run() {
            FrameAnimHelper helper = helperRef.get();
            if (helper == null) {
                return;
            }
            // After release() the view reference is null: the run logs and returns without
            // reposting, which ends the loop.
            if (helper.imageViewRef == null) {
                try {
                    throw new NullPointerException("mSoftReferenceImageView is null");
                } catch (Exception e) {
                    LogUtil.logException(e.getMessage());
                }
                return;
            }
            ImageView imageView = helper.imageViewRef.get();
            // Stopped or view collected: the loop ends and currentFrame is set to 0, not -1, so a
            // later start() first shows index 1.
            if (!helper.isRunning || imageView == null) {
                helper.isFrameRendering = false;
                helper.currentFrame = 0;
                LogUtil.log("AnimationStopped--点击了暂停或执行完了");
                return;
            }
            helper.isFrameRendering = true;
            if (helper.handler != null) {
                // The next tick is queued before this frame is drawn. When this tick reaches the
                // end, the queued tick sees isRunning false and exits.
                helper.handler.postDelayed(this, helper.frameDelayMs);
            }
            // While the view is not shown, the loop keeps ticking but the frame index does not
            // advance.
            if (imageView.isShown()) {
                int resId = helper.nextFrameRes();
                if (resId == 0) {
                    helper.isFrameRendering = false;
                    helper.currentFrame = 0;
                    LogUtil.log("动画执行完了--");
                    return;
                }
                if (helper.reusableBitmap != null) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactoryInstrumentation.decodeResource(
                                imageView.getResources(), resId, helper.decodeOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(resId);
                        helper.reusableBitmap.recycle();
                        helper.reusableBitmap = null;
                    }
                } else {
                    imageView.setImageResource(resId);
                }
            }
        }
    }

    public synchronized void stop() {
        this.isRunning = false;
    }

    /**
     * True from the first tick until the loop ends or the last frame is reached.
     */
    public boolean isRendering() {
        return isFrameRendering;
    }

    /**
     * Removes every pending tick and recycles the reusable bitmap. A later start() creates a new
     * handler, but its run exits at once because the view reference is gone.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (reusableBitmap != null) {
            reusableBitmap.recycle();
            reusableBitmap = null;
        }
        if (imageViewRef != null) {
            imageViewRef = null;
        }
        LogUtil.e("float", "releaseFramesSequenceHelper--");
    }
}
