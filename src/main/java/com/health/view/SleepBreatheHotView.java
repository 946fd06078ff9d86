/*
 * Draws an oval filling the view that pulses between a solid color and transparent. An infinite
 * reversing ValueAnimator drives a value from 1 to 0.2 and back. Each update stores that value and
 * requests a redraw, and onDraw blends the bg attribute color toward transparent by it. The
 * animator starts on attach and is cancelled on detach; pause and resume keep the play time, and
 * stop discards the animator.
 */
package com.health.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.health.R;

public class SleepBreatheHotView extends View implements ValueAnimator.AnimatorUpdateListener {
    private Paint paint;
    private RectF bounds;
    private ValueAnimator animator;
    private ArgbEvaluator evaluator;
    private Context context;
    private int bgColor;
    private int duration = 2000;
    private int transparentColor;
    /**
     * Last animated value; it is 0 until the first update, so the first frame draws bgColor
     * unblended.
     */
    private float fraction;
    private long pausedTime=0;

    public SleepBreatheHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public SleepBreatheHotView(Context context) {
        this(context, null);
    }

    public SleepBreatheHotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        context = getContext();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        evaluator = new ArgbEvaluator();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BreatheView);
        bgColor = array.getColor(R.styleable.BreatheView_bg, ContextCompat.getColor(context, R.color.colorAccent));
        transparentColor = Color.parseColor("#00000000");
        // One sweep lasts this many milliseconds (attribute time, default 2000), so with REVERSE a
        // full fade out and back takes twice that.
        duration = array.getInt(R.styleable.BreatheView_time, duration);
        array.recycle();

        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        animator = ValueAnimator.ofFloat(1, 0.2f).setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(this);

        bounds = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.left = 0;
        bounds.top = 0;
        // Bounds follow the view size; before the first size change they are empty and nothing
        // visible is drawn.
        bounds.bottom = getHeight();
        bounds.right = getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint != null) {
            // A fraction of 1 yields transparentColor, and 0.2 yields a color only a fifth of the
            // way from bgColor toward it, so the oval fades out and back to nearly bgColor.
            int color = (int) evaluator.evaluate(fraction, bgColor, transparentColor);
            paint.setColor(color);
            canvas.drawOval(bounds, paint);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (float) animation.getAnimatedValue();
        // postInvalidate may be called from any thread.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is cancelled but kept, so attaching this view again restarts the pulse.
        clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.start();
        }
    }

    public void stop() {
        clearAnimation();
        if (animator != null) {
            animator.cancel();
            // Nulling the animator makes later attach, pause and resume calls do nothing.
            animator = null;
        }
    }

    public void pause(){
        // Returns early only when an animator exists and is idle; with no animator the rest of the
        // method has no effect.
        if (animator!=null&& !animator.isRunning()){
            return;
        }
        clearAnimation();
        if (animator != null) {
            pausedTime=animator.getCurrentPlayTime();
            animator.cancel();
        }
    }

    public void resume(){
        if (animator!=null&&animator.isRunning()){
            return;
        }
        clearAnimation();
        if (animator != null) {
            // Seeks to the saved time before starting again; pausedTime is 0 if pause has never
            // run.
            animator.setCurrentPlayTime(pausedTime);
            animator.start();
        }
    }
}
