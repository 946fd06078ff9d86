/*
 * Draws a rounded progress track with a gradient fill up to the current progress, plus a rounded
 * bubble showing "progress/maxProgress" centred where the fill ends. onMeasure fixes contentWidth.
 * onDraw measures the text on every pass and maps progress onto the track so the bubble never goes
 * past the track ends. It then draws the track, the fill, the bubble and the text, in that order.
 * setValue updates both numbers and the text, then posts a redraw.
 */
package com.health.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylevo.util.DensityUtil;

public class HealthCreditScoreStandardView extends View {

    private float strokeWidth = 6;
    /**
     * Half of the 6dp stroke. It is converted separately in the constructor and ends up equal to
     * strokeWidth / 2 in pixels.
     */
    private float halfStroke = strokeWidth * 0.5f;
    /**
     * 9dp, the middle of the 18dp default height and of the 18dp bubble.
     */
    private float centerY = 9;
    private float contentWidth = 255;
    private int textSize = 12;
    private float horizontalPadding = 7;
    private float cornerRadius = 10;

    private int primaryColor = Color.parseColor("#FF6600");
    private int trackColor = Color.parseColor("#F0F4F5");
    private int textColor = Color.parseColor("#FFFFFF");
    private int[] gradientColors = new int[] {Color.parseColor("#FBA44B"), Color.parseColor("#FF966A")};

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private Paint bubblePaint;

    private String text;

    /**
     * These defaults produce the text "7/30" until setValue is called.
     */
    private int progress = 7;
    private int maxProgress = 30;

    public HealthCreditScoreStandardView(Context context) {
        this(context, null);
    }

    public HealthCreditScoreStandardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthCreditScoreStandardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
        halfStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, halfStroke, getResources().getDisplayMetrics());
        centerY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerY, getResources().getDisplayMetrics());
        horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());

        trackPaint = new Paint();
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(primaryColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setStrokeWidth(strokeWidth);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(primaryColor);

        text = progress + "/" + maxProgress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float defaultDimens = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        int height = (int) Math.ceil(measureHeight(heightMeasureSpec, (int) defaultDimens));
        int width = (int) Math.ceil(measureWidth(widthMeasureSpec));
        setMeasuredDimension(width, height);
        // Keeps half a stroke on each side, so the round caps of a track drawn from halfStroke to
        // halfStroke + contentWidth stay inside the width.
        contentWidth = width - strokeWidth;
    }

    private int measureWidth(int measureSpec) {
        int result = Integer.MAX_VALUE;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        } else {
            // In UNSPECIFIED mode the view takes the full screen width.
            result = getResources().getDisplayMetrics().widthPixels;
        }
        return result;
    }

    private int measureHeight(int measureSpec, int defaultDimens) {
        int result = defaultDimens;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // text starts from the default values in the constructor and is updated by setValue.
        canvas.drawLine(halfStroke, centerY, halfStroke + contentWidth, centerY, trackPaint);
        // The bounds are measured on every draw because setValue can change the text.
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        float textWidth = rect.width();
        // Maps progress 0..maxProgress onto the stretch where the whole bubble fits over the
        // track; maxProgress must not be 0. Example: contentWidth 300, textWidth 40 and
        // horizontalPadding 20 give support from halfStroke + 40 to halfStroke + 260, and progress
        // 7 of 30 lands at halfStroke + 91.3.
        float support = halfStroke + textWidth * 0.5f + horizontalPadding +
                (contentWidth - textWidth - horizontalPadding * 2) * progress / maxProgress;
        // The gradient spans only from the track start to support, so both colours show at any
        // progress.
        Shader shader = new LinearGradient(halfStroke, centerY, support, centerY,
                gradientColors[0], gradientColors[1], Shader.TileMode.CLAMP);
        progressPaint.setShader(shader);
        canvas.drawLine(halfStroke, centerY, support, centerY, progressPaint);
        float halfWidth = strokeWidth * 0.5f;
        float left, right;
        // At the two extremes the bubble and text move half a stroke outward. At 0 the bubble's
        // left edge lands on 0, and at maxProgress its right edge lands on the view's width.
        if (progress == 0) {
            left = support - textWidth * 0.5f - horizontalPadding - halfWidth;
            right = support + textWidth * 0.5f + horizontalPadding - halfWidth;
            support -= halfWidth;
        } else if (progress == maxProgress) {
            left = support - textWidth * 0.5f - horizontalPadding + halfWidth;
            right = support + textWidth * 0.5f + horizontalPadding + halfWidth;
            support += halfWidth;
        } else {
            left = support - textWidth * 0.5f - horizontalPadding;
            right = support + textWidth * 0.5f + horizontalPadding;
        }
        // The bubble is a fixed 18dp tall, measured from the top of the view.
        RectF rectF = new RectF(left, 0, right, DensityUtil.dp2px(getContext(), 18));
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bubblePaint);
        // The text is centred horizontally on support, with its baseline at the text height plus
        // half the horizontal padding.
        canvas.drawText(text, support, rect.height() + horizontalPadding * 0.5f, textPaint);
    }

    /**
     * postInvalidate allows calls from threads other than the UI thread.
     */
    public void setValue(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.text = progress + "/" + maxProgress;
        postInvalidate();
    }
}
