/*
 * Draws a circular countdown: a background ring and a progress ring share one arc rectangle
 * centered at the origin, with the canvas moved to a center point computed in onMeasure, plus
 * optional centered text. Callers set the full length with setTimeRange, then each setLeftTime
 * turns the remaining time into a completed fraction and animates progress toward it over one
 * second. Every progress change, animated or direct, goes through setProgress, which keeps the
 * fraction at or below 1 and sets finished once a value passes 1; onDraw reads both. Progress and
 * the two colors are kept across state saving in a Bundle.
 */
package com.talvoro.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.talvoro.live.R;
import com.talvoro.live.countdown.DensityUtils;

public class PAHCountdownProgressBar extends View {

    private static final String TAG = "PAHCountdownProgressBar";

    /**
     * A square arc rectangle centered at (0,0) and sized in onMeasure; onDraw relies on the canvas
     * translation to place it.
     */
    private final RectF arcBounds = new RectF();
    private Paint backgroundPaint;
    private Paint progressPaint;
    private TextPaint textPaint;
    private ObjectAnimator animator;

    /**
     * The ring center in view coordinates, taken from the gravity offsets plus the radius.
     */
    private float centerX;
    private float centerY;

    private int progressColor;
    private int progressBackgroundColor;
    private int strokeWidth;

    /**
     * The fraction of a full turn; 0.3 holds only until an attribute or a call sets a value.
     */
    private float progress = 0.3f;

    /**
     * While true, progress changes do not invalidate the view; cleared once the styled attributes are applied.
     */
    private boolean ready = true;

    private int offsetX = 0;
    private int offsetY = 0;
    private int gravity;
    /**
     * The gap in pixels between the view's edge and the arc path, fixed at 5 by initAttributes.
     */
    private int arcInset;

    public PAHCountdownProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public PAHCountdownProgressBar(Context context) {
        this(context, null);
    }

    public PAHCountdownProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularProgressBarStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Everything below, including creating the paints and clearing ready, runs only when an
        // AttributeSet is supplied.
        if (attrs == null)
            return;

        TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.PAHCountdownProgressBar, defStyle, 0);

        progressColor = attributes
                .getColor(R.styleable.PAHCountdownProgressBar_progress_color, 0xFF00FFFF);
        progressBackgroundColor = attributes
                .getColor(R.styleable.PAHCountdownProgressBar_progress_background_color, 0xFFFF00FF);
        // The stroke width is truncated to whole pixels, with 1 as the fallback.
        strokeWidth = (int) attributes
                .getDimension(R.styleable.PAHCountdownProgressBar_stroke_width, 1.0f);

        float progress = attributes
                .getFloat(R.styleable.PAHCountdownProgressBar_progress, 0);
        // ready is still true here, so applying the styled progress does not invalidate, and the
        // paints have not been created yet.
        setProgress(progress);

        gravity = attributes.getInt(R.styleable.PAHCountdownProgressBar_android_gravity, Gravity.CENTER);

        attributes.recycle();

        arcInset = 5;

        initPaints();

        // From here on, setProgress invalidates on every change.
        ready = false;
    }

    private void initPaints() {

        initBackgroundPaint();

        initProgressPaint();

        initTextPaint();
    }

    private void initBackgroundPaint() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(progressBackgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        // Redraws so that a paint rebuilt during state restore takes effect.
        invalidate();
    }

    private void initProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        invalidate();
    }

    private void initTextPaint() {
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // textSize is treated as sp and converted to pixels.
        textPaint.setTextSize(DensityUtils.spToPx(getContext(), textSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // After this translation the origin is the ring center, which matches arcBounds.
        canvas.translate(centerX, centerY);
        float currentRotation = getCurrentRotation();
        // Both rings start at the top (270 degrees). The background sweeps counter-clockwise over
        // the part not yet done, and the progress ring sweeps clockwise. At progress 0.25 they
        // cover 270 and 90 degrees, together a full circle. Once finished, only a complete
        // progress ring is drawn.
        if (!finished) {
            canvas.drawArc(arcBounds, 270, -(360 - currentRotation), false, backgroundPaint);
        }
        canvas.drawArc(arcBounds, 270, finished ? 360 : currentRotation, false, progressPaint);

        canvas.save();

        if (!TextUtils.isEmpty(text)) {
            // The text paint is rebuilt on every draw, so a changed textSize is picked up.
            initTextPaint();
            float textWidth = Layout.getDesiredWidth(text, textPaint);
            // Subtracting half the measured width centers the text horizontally on the origin; the
            // baseline sits half the text size plus 5dp below it.
            canvas.drawText(text, -textWidth / 2, textSize / 2 + DensityUtils.dpToPx(getContext(), 5), textPaint);
        }

        canvas.restore();
    }

    public void setLeftTime(int leftTime) {
        // setTimeRange must first set a positive range, since it defaults to -1. With a range of
        // 60 and 15 left, (60 - 15) / 60 gives 0.75, animated over 1000 ms.
        float progress = ((float) timeRange - leftTime) / timeRange;
        animateProgress(null, progress, 1000);
    }

    /**
     * The total countdown length in the same unit as setLeftTime's argument; it is -1 until
     * setTimeRange is called.
     */
    private int timeRange = -1;

    /**
     * True once setProgress has received a value above 1; onDraw then draws only a full progress
     * ring.
     */
    private boolean finished = false;

    /**
     * Animate the progress bar to the given value.
     *
     * @param progress The progress to animate the progress bar to.
     */
    public void animateProgress(Animator.AnimatorListener listener, final float progress, int duration) {

        // With a single target value the animator starts from the current getProgress() and drives
        // the "progress" property through setProgress.
        animator = ObjectAnimator.ofFloat(this, "progress", new float[]{progress});
        animator.setDuration(duration);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the target once more at the end, so the final state equals the target
                // whatever the last animated frame was.
                setProgress(progress);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The caller's listener is added after the internal one.
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame also calls setProgress directly; this returns early when the property
                // setter has already applied the same value.
                setProgress(((Float) (animation.getAnimatedValue())).floatValue());
            }
        });

        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // The width is cut to the diameter, the smaller of the two measured sides, while the full
        // height is kept, so only vertical spare space remains.
        int diameter = Math.min(viewWidth, viewHeight);
        setMeasuredDimension(diameter, viewHeight);

        // For a view 100 wide and 140 high: diameter 100, radius 50, an arc rectangle from -45 to
        // 45, and spare height 40. With centered gravity that gives offsetY 20, so the center is
        // (50, 70).
        float radius = diameter * 0.5f;
        float innerRadius = radius - arcInset;
        arcBounds.set(-innerRadius, -innerRadius, innerRadius, innerRadius);

        // Spare width is 0 because the measured width already equals the diameter, so horizontal
        // gravity always gives offsetX 0.
        updateGravityOffsets(0, viewHeight - diameter);

        centerX = offsetX + radius;
        centerY = offsetY + radius;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // Only a Bundle made by onSaveInstanceState is unpacked; any other state goes straight to
        // the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setProgress(bundle.getFloat("progress"));

            int color = bundle.getInt("progress_color");
            // A paint is rebuilt only when its restored color differs from the current one.
            if (color != progressColor) {
                progressColor = color;
                initProgressPaint();
            }

            color = bundle.getInt("progress_background_color");
            if (color != progressBackgroundColor) {
                progressBackgroundColor = color;
                initBackgroundPaint();
            }

            // The superclass gets back the state it saved under "saved_state", not the wrapping
            // Bundle.
            super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
            return;
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();

        // These keys must match the ones read in onRestoreInstanceState.
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putFloat("progress", progress);
        bundle.putInt("progress_color", progressColor);
        bundle.putInt("progress_background_color", progressBackgroundColor);

        return bundle;
    }

    @SuppressLint("NewApi")
    private void updateGravityOffsets(int spareWidth, int spareHeight) {
        int gravity = this.gravity;

        // getLayoutDirection() is only available from API 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Turns START/END into LEFT/RIGHT using the layout direction; below API 17 the gravity
            // is used as is.
            gravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        }

        // In both switches the default label sits on the centering case, so any unmatched gravity
        // centers.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                offsetX = 0;
                break;

            default:
            case Gravity.CENTER_HORIZONTAL:
                offsetX = spareWidth / 2;
                break;

            case Gravity.RIGHT:
                offsetX = spareWidth;
                break;
        }

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                offsetY = 0;
                break;

            default:
            case Gravity.CENTER_VERTICAL:
                offsetY = spareHeight / 2;
                break;

            case Gravity.BOTTOM:
                offsetY = spareHeight;
                break;
        }
    }

    private float getCurrentRotation() {
        // Progress 0.3, for example, gives 108 degrees of arc.
        return 360 * progress;
    }

    /**
     * Set the progress to a specific value
     */
    public void setProgress(float i) {
        // Identical values are ignored, so repeated animator frames don't invalidate twice.
        if (i == progress) {
            return;
        }

        // Exactly 1.0 is kept as a full turn without setting finished, since 1.0 % 1.0 would reset
        // it to 0.
        if (i == 1.0f) {
            finished = false;
            progress = 1.0f;
        } else {
            // Values above 1 set finished and keep only the fractional part: 1.25 stores 0.25 but
            // draws a full ring. Java's % keeps the dividend's sign, so a negative input stays
            // negative.
            finished = i >= 1.0f;

            progress = i % 1.0f;
        }

        // ready stays true when the view was built without attributes, so in that case no
        // invalidate happens.
        if (!ready) {
            invalidate();
        }
    }

    /**
     * @return The current progress between 0.0 and 1.0.
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Return the text that the progress bar displays.
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text drawn in the center of the progress bar.
     *
     * @param text The text for the progress bar.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    private String text;
    private float textSize = 40;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTimeRange(int timeRange) {
        // The range is only stored here; the next setLeftTime reads it.
        this.timeRange = timeRange;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a running animation so that no further frames call setProgress after detaching.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
