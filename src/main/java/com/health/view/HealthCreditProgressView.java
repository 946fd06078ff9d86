/*
 * Draws a horizontal stepped progress track, with labels above each step point, step values below
 * it, dividers at the inner points, and a foreground line filled up to the current progress.
 * setValue stores the progress and both lists and posts a redraw. onMeasure supplies contentWidth,
 * and onDraw splits it into equal steps between consecutive values. getProgressIndex picks the
 * stage that holds progress: stages before it are drawn full, and that stage is drawn in part by
 * linear interpolation between its two bounding values. Drawing happens in an offscreen layer, so
 * the partial segments painted with SRC_ATOP land only on pixels already drawn there.
 */
package com.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.health.R;
import com.cylevo.util.ListUtil;

import java.util.List;

public class HealthCreditProgressView extends View {

    /**
     * These dp and sp values are converted to pixels in the constructor. padding is derived before
     * the conversion, so it comes out as 10dp.
     */
    private float strokeWidth = 5;
    private float padding = strokeWidth * 2;
    /**
     * Vertical centre of the track; labels sit 1.5 textOffset above it and values sit 2 textOffset
     * below it.
     */
    private float centerY = 25;
    private float dividerWidth = 1;
    /**
     * Overwritten in onMeasure; the 255 matters only if onDraw runs before any measure.
     */
    private float contentWidth = 255;
    private float stepWidth;
    private int defaultTextSize = 12;
    private float textOffset = 10;
    private List<Integer> values;
    private List<String> labels;
    /**
     * Compared against the entries of values, so it is in the same units as the step values, not a
     * percentage.
     */
    private int progress = 50;

    /**
     * SRC_ATOP paints the source only where the layer already has pixels, which clips an
     * overshooting stroke to the track drawn beneath it.
     */
    Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    private int foregroundColor = Color.parseColor("#FFFFFF");
    private int backgroundColor = Color.parseColor("#FFA349");
    private int dividerColor = Color.parseColor("#FF8C1C");

    private int topTextColor = Color.parseColor("#FFFFFF");
    private int bottomTextColor = Color.parseColor("#FFD8B6");
    private int topTextSize;
    private int bottomTextSize;

    private Paint backgroundPaint;
    private Paint dividerPaint;
    private Paint foregroundPaint;
    private Paint topTextPaint;
    private Paint bottomTextPaint;
    private Paint dotPaint;

    private RectF arcRect;

    public HealthCreditProgressView(Context context) {
        this(context, null);
    }

    public HealthCreditProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthCreditProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
        centerY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerY, getResources().getDisplayMetrics());
        textOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textOffset, getResources().getDisplayMetrics());
        dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, getResources().getDisplayMetrics());
        // Converted from sp to pixels and truncated to int; both text paints use it unless the
        // attributes override it.
        defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSize, getResources().getDisplayMetrics());
        topTextSize = bottomTextSize = defaultTextSize;
        if (null != attrs) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.healthCreditProgressView, 0, 0);
            foregroundColor = typedArray.getColor(R.styleable.healthCreditProgressView_hcpv_foregroundColor, foregroundColor);
            backgroundColor = typedArray.getColor(R.styleable.healthCreditProgressView_hcpv_backgroundColor, backgroundColor);
            dividerColor = typedArray.getColor(R.styleable.healthCreditProgressView_hcpv_dividerColor, dividerColor);
            topTextColor = typedArray.getColor(R.styleable.healthCreditProgressView_hcpv_topTextColor, topTextColor);
            bottomTextColor = typedArray.getColor(R.styleable.healthCreditProgressView_hcpv_bottomTextColor, bottomTextColor);
            // getDimension already returns pixels, so sizes and the offset taken from attributes
            // are not converted again.
            topTextSize = (int) typedArray.getDimension(R.styleable.healthCreditProgressView_hcpv_topTextSize, defaultTextSize);
            bottomTextSize = (int) typedArray.getDimension(R.styleable.healthCreditProgressView_hcpv_bottomTextSize, defaultTextSize);
            // XML can set a starting progress, but nothing is drawn until setValue supplies the
            // lists, and setValue replaces the progress.
            progress = typedArray.getInt(R.styleable.healthCreditProgressView_hcpv_progress, progress);
            textOffset = typedArray.getDimension(R.styleable.healthCreditProgressView_hcpv_offset, textOffset);
            typedArray.recycle();
        }

        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(strokeWidth);
        // The round cap makes the track extend half a stroke beyond each end. The first-stage half
        // circle and the last-stage overshoot are sized to cover that cap.
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(strokeWidth);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(dividerColor);

        foregroundPaint = new Paint();
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setColor(foregroundColor);

        topTextPaint = new Paint();
        topTextPaint.setAntiAlias(true);
        topTextPaint.setTypeface(Typeface.DEFAULT);
        topTextPaint.setTextAlign(Paint.Align.CENTER);
        topTextPaint.setColor(topTextColor);
        topTextPaint.setTextSize(topTextSize);

        bottomTextPaint = new Paint();
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setTypeface(Typeface.DEFAULT);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setColor(bottomTextColor);
        bottomTextPaint.setTextSize(bottomTextSize);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(strokeWidth / 2);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(foregroundColor);
        arcRect = new RectF();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The 64dp default is used when the height spec is UNSPECIFIED, and it is capped by the
        // spec size when the spec is AT_MOST.
        float defaultDimens = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics());
        int height = (int) Math.ceil(measureHeight(heightMeasureSpec, (int) defaultDimens));
        int width = (int) Math.ceil(measureWidth(widthMeasureSpec));
        setMeasuredDimension(width, height);
        // Leaves one padding on the left and 1.5 paddings on the right. Example: a width of 300px
        // with padding 30px gives contentWidth 225, so the track runs from 30 to 255.
        contentWidth = width - padding * 2.5f;
    }

    private int measureWidth(int measureSpec) {
        // In UNSPECIFIED mode the result stays Integer.MAX_VALUE, and with AT_MOST the min always
        // gives specSize.
        int result = Integer.MAX_VALUE;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ListUtil.isEmpty(values) || ListUtil.isEmpty(labels)) {
            return;
        }
        // Needs at least two values, or this divides by zero. Example: contentWidth 225 with four
        // values gives steps of 75px, so the points sit at padding, +75, +150 and +225.
        stepWidth = contentWidth / (values.size() - 1);
        //Draw into an offscreen layer.
        final int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawLine(padding, centerY, padding + contentWidth, centerY, backgroundPaint);

        // Labels use the same spacing as the values, so label i sits above value i; extra labels
        // are drawn past the end of the track.
        for (int i = 0; i < labels.size(); i++) {
            canvas.drawText(labels.get(i), padding + stepWidth * i, centerY - 1.5f * textOffset, topTextPaint);
        }

        for (int i = 0; i < values.size(); i++) {
            String text = "" + values.get(i);
            canvas.drawText(text, padding + stepWidth * i, centerY + 2 * textOffset, bottomTextPaint);
            // The two end points get no divider, since the ends of the track mark them.
            if (i == 0 || i == values.size() - 1) {
                continue;
            }
            // Each divider is a stroke-thick line only dividerWidth long, centred on its step
            // point.
            canvas.drawLine(padding + stepWidth * i - dividerWidth / 2,
                    centerY,
                    padding + stepWidth * i + dividerWidth / 2,
                    centerY, dividerPaint);
        }
        int progressLevel = getProgressIndex();
        float radius = strokeWidth / 2;
        // The first stage starts one radius before padding to cover the round start cap. It scales
        // progress - values[0] against values[1] - values[0]. With values 0,100,200 and progress
        // 50, the line ends halfway from the start cap to the first divider.
        if (progressLevel == 1) {
            int currentStageValue = values.get(progressLevel);
            int prevStageValue = values.get(progressLevel - 1);
            foregroundPaint.setXfermode(xfermode);
            float support = padding - radius + ((stepWidth - dividerWidth / 2 + radius) * (progress - prevStageValue)) / (currentStageValue - prevStageValue);
            canvas.drawLine(padding - radius, centerY, support, centerY, foregroundPaint);
            foregroundPaint.setXfermode(null);
        } else if (progressLevel == values.size() - 1) {
            // Last stage: stages 1 to progressLevel-1 are filled completely and only the final
            // stage is partial.
            for (int i = 1; i <= progressLevel; i++) {
                if (i == 1) {
                    drawFirstStage(canvas, radius);
                } else if (i == progressLevel) {
                    int currentStageValue = values.get(progressLevel);
                    int prevStageValue = values.get(progressLevel - 1);
                    foregroundPaint.setXfermode(xfermode);
                    // The span is stepWidth - dividerWidth/2 + radius, so full progress runs one
                    // radius past the last point and fills the track's round end cap, with
                    // SRC_ATOP trimming the line to the cap. Example: stepWidth 100, dividerWidth
                    // 3 and radius 7.5 at full progress give a length of 106 from just after the
                    // last divider, ending 7.5 past the last point.
                    float support = padding + stepWidth * (i - 1) + dividerWidth / 2 +
                            ((stepWidth - dividerWidth / 2 + radius) * (progress - prevStageValue))
                                    / (currentStageValue - prevStageValue);
                    canvas.drawLine(padding + stepWidth * (i - 1) + dividerWidth / 2, centerY, support, centerY, foregroundPaint);
                    foregroundPaint.setXfermode(null);
                } else {
                    canvas.drawLine(padding + stepWidth * (i - 1) + dividerWidth / 2,
                            centerY,
                            padding + stepWidth * i - dividerWidth / 2,
                            centerY, foregroundPaint);
                }
            }
        } else {
            // Middle stage: the earlier stages are full, and the partial segment stays between the
            // two dividers that bound this stage.
            for (int i = 1; i <= progressLevel; i++) {
                if (i == 1) {
                    drawFirstStage(canvas, radius);
                } else if (i == progressLevel) {
                    int currentStageValue = values.get(progressLevel);
                    int prevStageValue = values.get(progressLevel - 1);
                    // The span is stepWidth - dividerWidth, the gap between two dividers, so full
                    // progress stops at the next divider. Example: stepWidth 100, dividerWidth 3,
                    // bounds 100 and 200 with progress 150 fill 48.5px past the previous divider.
                    float support = padding + stepWidth * (i - 1) + dividerWidth / 2 +
                            ((stepWidth - dividerWidth) * (progress - prevStageValue))
                                    / (currentStageValue - prevStageValue);
                    canvas.drawLine(padding + stepWidth * (i - 1) + dividerWidth / 2, centerY, support, centerY, foregroundPaint);
                } else {
                    canvas.drawLine(padding + stepWidth * (i - 1) + dividerWidth / 2,
                            centerY,
                            padding + stepWidth * i - dividerWidth / 2,
                            centerY, foregroundPaint);
                }
            }
        }

        //Restore canvas after draw.
        canvas.restoreToCount(count);
    }

    // 绘制起点的半圆及第一段进度
    private void drawFirstStage(Canvas canvas, float radius) {
        arcRect.left = padding - radius;
        arcRect.right = padding + radius;
        arcRect.top = centerY - radius;
        arcRect.bottom = centerY + radius;
        // Sweeping 180 degrees from 90 covers the left half of a circle whose radius is half the
        // stroke. Filled in the foreground colour, it covers the track's round start cap.
        canvas.drawArc(arcRect, 90, 180, false, dotPaint);
        // The first segment is drawn full, up to just before the first divider.
        canvas.drawLine(padding, centerY, padding + stepWidth - dividerWidth / 2, centerY, foregroundPaint);
    }

    private int getProgressIndex() {
        // Zero progress maps to stage 1; when values[0] is 0, the partial line then has zero
        // length.
        if (progress == 0) {
            return 1;
        }
        // Returns the first i for which values[i-1] < progress <= values[i]. Example: with values
        // 0, 100, 200, progress 150 gives 2 and progress 100 gives 1. Any progress that matches no
        // stage, such as one above the last value, falls through to the last stage.
        for (int i = 1; i < values.size(); i++) {
            int prevStageValue = values.get(i - 1);
            int currentStageValue = values.get(i);
            if (progress > prevStageValue && progress <= currentStageValue) {
                return i;
            }
        }
        return values.size() - 1;
    }

    /**
     * Both lists are stored by reference, not copied. postInvalidate lets this be called from a
     * thread other than the UI thread.
     */
    public void setValue(int progress, List<String> labels, List<Integer> values) {
        this.progress = progress;
        this.labels = labels;
        this.values = values;
        postInvalidate();
    }
}
