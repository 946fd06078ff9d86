/*
 * Draws a horizontal bar split between a left and a right colour in the ratio leftWeight /
 * weightSum, with rounded outer ends and a slanted gap between the colours. init reads the
 * weights, colours, slant offset and corner radius from attributes. onMeasure fixes the size and
 * calls clampValues, which bounds those values and computes leftRatio. onDraw then fills one
 * rounded rect when the ratio is 0 or 1, and two slanted shapes otherwise. leftRatio is recomputed
 * only in onMeasure, so the weight setters request a layout as well as a redraw.
 */
package com.cylevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cylevo.lib.R;

public class TopicScaleView extends View {

    private float viewWidth, viewHeight;

    private float leftWeight, weightSum, leftRatio;

    private Paint paint;

    private int leftColor, rightColor;

    /**
     * offset is the horizontal run of each slanted edge; an arcRadius of -1 means use half the
     * height.
     */
    private float offset, arcRadius;

    private Context context;

    private RectF rect;

    private Path path;

    private float[] radii;

    public TopicScaleView(Context context) {
        super(context);
        init(context, null);
    }

    public TopicScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopicScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopicScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);

        if (attrs != null) {
            TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.TopicScaleView);

            leftWeight = a.getFloat(R.styleable.TopicScaleView_leftWeight, 0f);
            weightSum = a.getFloat(R.styleable.TopicScaleView_weightSum, 100f);
            // viewHeight is still 0 here, so a missing offset attribute reads as 0 and clampValues
            // later replaces it with the measured height.
            offset = a.getDimension(R.styleable.TopicScaleView_offset, viewHeight);
            leftColor = a.getColor(R.styleable.TopicScaleView_leftColor, getResources().getColor(R.color.shortvideo_color_FF7600));
            rightColor = a.getColor(R.styleable.TopicScaleView_rightColor, getResources().getColor(R.color.shortvideo_color_0C65FF));
            arcRadius = a.getDimension(R.styleable.TopicScaleView_arcRadius, -1f);
            a.recycle();
        } else {
            weightSum = 100f;
            leftColor = getResources().getColor(R.color.shortvideo_color_FF7600);
            rightColor = getResources().getColor(R.color.shortvideo_color_0C65FF);
            arcRadius = -1f;
        }
    }

    public void setLeftWeight(float leftWeight) {
        this.leftWeight = Math.abs(leftWeight);
        // onMeasure recomputes leftRatio once both weights are set.
        requestLayout();
        invalidate();
    }

    public void setWeightSum(float weightSum) {
        this.weightSum = Math.abs(weightSum);
        requestLayout();
        invalidate();
    }

    /**
     * clamp offset, arcRadius, weightSum, leftWeight and compute leftRatio
     */
    private void clampValues() {
        // Example: a 40 px tall view with no radius set gets arcRadius 20, which fully rounds the
        // ends; once clamped, the value only shrinks on later measures.
        if (arcRadius == -1f || arcRadius > viewHeight / 2) {
            arcRadius = viewHeight / 2;
        }
        if (offset < 1f) {
            offset = viewHeight;
        }
        // Weights below 1 fall back to 100, and leftWeight is capped at weightSum, so leftRatio
        // never exceeds 1.
        if (weightSum < 1f) {
            weightSum = 100f;
        }
        if (leftWeight > weightSum) {
            leftWeight = weightSum;
        }
        leftRatio = leftWeight / weightSum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST (wrap_content) replaces the spec size with the scale_minWidth or scale_minHeight
        // dimen, while EXACTLY and UNSPECIFIED keep the spec size; when both modes are AT_MOST,
        // the second call applies both dimens.
        if (wMode == MeasureSpec.AT_MOST) {
            viewWidth = (int) (getResources().getDimension(R.dimen.scale_minWidth));
            setMeasuredDimension((int) (viewWidth), (int) viewHeight);
        }
        if (hMode == MeasureSpec.AT_MOST) {
            viewHeight = (int) (getResources().getDimension(R.dimen.scale_minHeight));
            setMeasuredDimension((int) (viewWidth), (int) viewHeight);
        }

        clampValues();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An exact 0 or 1 means one colour covers the whole bar, so no gap is drawn.
        if (leftRatio == 0f || leftRatio == 1f) {
            drawSolid(canvas);
        } else {
            drawLeftPart(canvas);
            drawRightPart(canvas);
        }
    }

    /**
     * draw round rect path
     */
    private void drawSolid(Canvas canvas) {
        // clampValues caps leftWeight at weightSum, so a ratio of 1 means leftWeight equals
        // weightSum and picks the left colour.
        if (leftWeight == 0f) {
            paint.setColor(rightColor);
        } else if (leftWeight == weightSum) {
            paint.setColor(leftColor);
        }

        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        rect = new RectF(0, 0, viewWidth, viewHeight);
        path.addRoundRect(rect, arcRadius, arcRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * draw the left slanted part with a rounded left end, decided by leftRatio and offset
     */
    private void drawLeftPart(Canvas canvas) {
        paint.setColor(leftColor);
        // Example: width 300, height 40, arcRadius 20, offset 40, ratio 0.3: max 240, min 60, temp
        // 90, so maxEnd is 90, the top edge runs 20..90 and the bottom edge 20..50.
        float max = viewWidth - arcRadius - offset;
        float min = arcRadius + offset;
        float temp = viewWidth * leftRatio;
        float maxEnd = Math.min(Math.max(temp, min), max);
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        path.moveTo(arcRadius, 0);
        path.lineTo(maxEnd, 0);
        path.lineTo(maxEnd - offset, viewHeight);
        path.lineTo(arcRadius, viewHeight);
        // The straight section starts at arcRadius; the cap over 0..arcRadius is added as a
        // separate rect with only its left corners rounded.
        path.lineTo(arcRadius, 0);

        rect = new RectF(0, 0, arcRadius, viewHeight);
        radii = new float[]{arcRadius, arcRadius, 0, 0, 0, 0, arcRadius, arcRadius};
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * draw the right slanted part with a rounded right end, decided by leftRatio and offset
     */
    private void drawRightPart(Canvas canvas) {
        paint.setColor(rightColor);
        float max = viewWidth - arcRadius;
        float min = arcRadius + 2 * offset;
        // Same example: max 280, min 100, temp 130, so maxEnd is 130, the top runs 130..280 and
        // the bottom 90..280, leaving a slanted gap 40 px wide between the colours.
        float temp = viewWidth * leftRatio + offset;
        float maxEnd = Math.min(Math.max(temp, min), max);
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        path.moveTo(maxEnd, 0);
        path.lineTo(maxEnd, 0);
        path.lineTo(max, 0);
        path.lineTo(max, viewHeight);
        path.lineTo(maxEnd - offset, viewHeight);

        // The right cap covers the last arcRadius pixels, with only its right corners rounded.
        rect = new RectF(viewWidth - arcRadius, 0, viewWidth, viewHeight);
        radii = new float[]{0, 0, arcRadius, arcRadius, arcRadius, arcRadius, 0, 0};
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);

    }
}
