/*
 * Decodes the image named by an ImageSource on a new thread, then posts the bitmap back to the
 * main thread. There it is stored, the view measures itself to the bitmap's aspect ratio, and it
 * is drawn stretched over the view's bounds. The order is setImage, then decode, then the post
 * that sets bitmap, then requestLayout and invalidate, which lead to onMeasure and onDraw. The
 * pinch scale is separate state: onScale changes it, onDraw applies it, and setZoomEnabled can
 * reset it.
 */
package com.pa.health.picture.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

/**
 * 长图显示：按控件宽度降采样解码整张图，宽度撑满、高度按比例。
 * Shows a (long) image at the view's full width, its height following the aspect ratio. The
 * image is decoded off the main thread, subsampled so its width is no more than twice the view's.
 * With zoom enabled a pinch scales it (1x to 3x).
 */
public class SubsamplingScaleImageView extends View {

    /**
     * Results are posted through this handler, so bitmap, requestLayout and invalidate are touched
     * only on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destRect = new Rect();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private boolean zoomEnabled = true;
    /**
     * Pinch factor, clamped to 1..3 by onScale and applied around the view's center in onDraw.
     */
    private float scale = 1f;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamp example: scale 2.5 times factor 1.5 gives 3.75, stored as 3; scale 1 times
                // factor 0.8 gives 0.8, stored as 1.
                scale = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        // Disabling zoom snaps any zoom back to 1 and redraws; onTouchEvent then stops feeding
        // events to the detector.
        if (!zoomEnabled && scale != 1f) {
            scale = 1f;
            invalidate();
        }
    }

    public void setImage(ImageSource source) {
        final Uri uri = source.getUri();
        final Context context = getContext().getApplicationContext();
        // Before layout getWidth() is 0, so the screen width becomes the decode target instead.
        final int targetWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap decoded = decode(context, uri, targetWidth);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = decoded;
                        // The layout request is needed because onMeasure's height depends on the
                        // new bitmap's size.
                        requestLayout();
                        invalidate();
                    }
                });
            }
        }).start();
    }

    private Bitmap decode(Context context, Uri uri, int targetWidth) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight without allocating pixels. The
            // stream is reopened for the second pass because the first has been consumed.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the decoded width is at most twice targetWidth. With
            // width 4000 and target 1080: 4000 > 2160 gives sample 2, and 2000 <= 2160 stops the
            // loop, so the bitmap comes out about 2000 wide.
            while (bounds.outWidth / options.inSampleSize > targetWidth * 2) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only when the height is not fixed exactly does it follow the bitmap: width 1080 with a
        // 2000x8000 bitmap gives 1080*8000/2000 = 4320. The long product keeps large sizes from
        // overflowing int.
        if (bitmap != null && bitmap.getWidth() > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, (int) ((long) width * bitmap.getHeight() / bitmap.getWidth()));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        // Scaling is about the view's center, and destRect spans the whole view, so at scale 1 the
        // bitmap fills the view exactly.
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        destRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, destRect, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming to this view so the detector sees
        // every pointer event.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
