/*
 * Draws a horizontal loading bar that grows outward from the center and fades as it widens, driven
 * by a Handler that invalidates the view every timePeriod milliseconds. restartLoadingAnimation
 * resets the bar and starts the frame loop, and each frame message invalidates the view and
 * schedules the next one. Detaching the view or hiding it removes the handler, which stops the
 * loop. onDraw advances the width by a fixed step on each draw and derives the bar's alpha from
 * how much of the width it covers.
 */
package com.pa.health.shortvedio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.health.shortvedio.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 *
 * 封面图滑出加载进度条封装
 */

/**
 * @类名：LoadingView
 * @描述：封面图滑出加载进度条
 */
public class LoadingView extends View {

    public static final String TAG = "LoadingView";
    private Paint paint;
    /**
     * 播放动画的间隔时间
     */
    private int timePeriod = 1;

    private int width;
    private int height;
    /**
     * 是否暂停绘制 ，标志位
     */
    private boolean isDrawingPaused = false;
    /**
     * 界面显示进度条的颜色
     */
    private String progressColor;
    /**
     * 最小宽度和高度
     */
    private int minWidth, minHeight, minProgressWidth, progressWidth;

    /**
     * Becomes null after removeHandler; only restartLoadingAnimation creates a new one.
     */
    private Handler frameHandler;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        String color = typedArray.getString(R.styleable.LoadingView_progressColor);
        // getDimension returns attribute values in pixels, and the defaults 600, 5 and 1 are also
        // used as raw pixels.
        minWidth = (int) typedArray.getDimension(R.styleable.LoadingView_minWidth, 600);
        minHeight = (int) typedArray.getDimension(R.styleable.LoadingView_minHeight, 5);
        minProgressWidth = (int) typedArray.getDimension(R.styleable.LoadingView_minProgressWidth, 1);
        progressWidth = minProgressWidth;
        // matches() needs the whole string to fit, so only "#" plus exactly six hex digits is
        // accepted; an eight-digit color with alpha throws. onDraw relies on this, because it puts
        // its own two alpha digits in front of these six.
        Pattern pattern = Pattern.compile("^#[A-Fa-f0-9]{6}");
        if (color == null) {
            progressColor = "#808080";
        } else {
            if (pattern.matcher(color).matches()) {
                progressColor = color;
            } else {
                throw new IllegalArgumentException("wrong color string type!");
            }
        }
        typedArray.recycle();
        paint = new Paint();
        // The stroke width is set to the view height in onSizeChanged, so each drawLine paints a
        // bar as thick as the view.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        frameHandler = new FrameHandler(this);
    }

    public void restartLoadingAnimation(){
        LogUtil.e(TAG, "LoadingView restartLoadingAnimation");

        isDrawingPaused = false;
        // The bar restarts at zero width, and minProgressWidth is reset in case it changed.
        progressWidth = 0;
        minProgressWidth = DensityUtil.dp2px(getContext(), 1);
        /**
         * 每一帧之间的间隔时间
         */
        if (frameHandler == null) {
            frameHandler = new FrameHandler(this);
        } else {
            // Pending frame messages are cleared first; otherwise every restart would start one
            // more self-scheduling loop, and the bar would advance at twice the rate or more.
            frameHandler.removeCallbacksAndMessages(null);
        }
        frameHandler.sendEmptyMessageDelayed(1, timePeriod);
    }

    /**
     * This sets the paused flag, so onDraw stays invisible until restartLoadingAnimation clears
     * it. If a handler exists, it also sends one frame message at once, which keeps the loop
     * running.
     */
    private void resumeAnimation() {
        isDrawingPaused = true;
        if (frameHandler != null) {
            frameHandler.sendEmptyMessage(1);
        }
        minProgressWidth = DensityUtil.dp2px(getContext(), 1);
    }

    private void scheduleNextFrame() {
        if (frameHandler != null) {
            frameHandler.sendEmptyMessageDelayed(1, timePeriod);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called on every attach, so a reattached view draws invisibly until it is restarted.
        resumeAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {

        LogUtil.e(TAG, "LoadingView onDetachedFromWindow");

        super.onDetachedFromWindow();
        // After this, frames resume only through restartLoadingAnimation, because removeHandler
        // leaves frameHandler null.
        progressWidth = 0;
        removeHandler();
    }

    private void removeHandler() {

        LogUtil.e(TAG, "LoadingView removeHandler");


        if (frameHandler != null){
            frameHandler.removeCallbacksAndMessages(null);
        }
        frameHandler = null;
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep the view alive.
     * Once the view is collected, nothing reschedules and the loop ends.
     */
    static final class FrameHandler extends Handler {

        private WeakReference<LoadingView> viewRef;

        private FrameHandler(LoadingView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingView view = this.viewRef.get();
            if (view != null) {
                // Each message invalidates the view and then queues the next message, forming the
                // frame loop.
                view.invalidate();
                view.scheduleNextFrame();
            }
        }
    }

    public void setTimePeriod(int timePeriod) {
        if (timePeriod > 0) {
            this.timePeriod = timePeriod;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only hiding reacts here; becoming visible again does not restart the loop.
        if (visibility == View.INVISIBLE || visibility == View.GONE){
            removeHandler();
            LogUtil.e(TAG, "LoadingView onVisibilityChanged visibility= " + visibility);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = measureDimension(widthMeasureSpec, true);
        int measureHeight = measureDimension(heightMeasureSpec, false);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    private int measureDimension(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                // For example, wrap_content inside a 400 px parent with minWidth 600 measures 400,
                // while an unspecified spec measures 600.
                result = Math.min(isWidth ? minWidth : minHeight, size);
                break;
            //UNSPECIFIED
            default:
                result = isWidth ? minWidth : minHeight;
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // At first layout progressWidth equals minProgressWidth, which defaults to 1 px, so any
        // nonzero width passes this check.
        if (width < progressWidth) {
            throw new IllegalArgumentException("the progressWidth must less than mWidth");
        }
        paint.setStrokeWidth(height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fully transparent, zero-length line leaves the view blank while paused.
        if (isDrawingPaused) {
            paint.setAlpha(0);
            canvas.drawLine(width / 2, minHeight / 2, width / 2, minHeight / 2, paint);
            return;
        }

        // The bar grows by 40 px per draw. With width 600: 0, 40, … , 560, 600, and then the next
        // draw resets it to minProgressWidth.
        if (progressWidth < width) {
            progressWidth += 40;
        } else {
            progressWidth = minProgressWidth;
        }
        // For example, progressWidth 300 and width 600 give 255 - 76500 / 600 = 255 - 127 = 128.
        int alpha = 255 - progressWidth * 255 / width;
        alpha = alpha > 255 ? 255 : alpha;
        // The lower bound of 40 keeps the hex string at two digits, so "#" + alpha + RRGGBB is
        // always a valid #AARRGGBB color.
        alpha = alpha < 40 ? 40 : alpha;
        String alphaFF = "#" + Integer.toHexString(alpha);
        String endColor = progressColor.substring(1, progressColor.length());
        int colorFinal = Color.parseColor(alphaFF + endColor);
        paint.setColor(colorFinal);
        // The bar is centered horizontally, and integer halving can shift its ends by one pixel.
        canvas.drawLine(width / 2 - progressWidth / 2, minHeight / 2, width / 2 + progressWidth / 2, minHeight / 2, paint);
    }
}
