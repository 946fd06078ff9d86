/*
 * Draws a gauge with a 220-degree band arc whose filled part grows with an animated value. Around
 * the band sit a thin outer ring, a faded inner ring with both ring ends matched to the band's end
 * height, and four divider ticks, plus centred value, label and time texts. onMeasure derives
 * every radius, centre and ring angle, so it must run before onDraw uses them. Callers push data
 * through setScaleValue, which skips identical repeats within 600 ms, stores texts and status, and
 * starts an animator that writes animatedValue and invalidates each frame. onDraw paints rings,
 * then progress with ticks and pointer, then texts, so later layers sit on top.
 */
package com.health.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.health.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * Sizes below start in dp or sp and are scaled to pixels in readAttributes; colours and angles are
 * used as they stand.
 */
@Instrumented
public class SpinCounterView extends View {

    private String TAG = "SpinCounterView";
    private int trackColor = Color.parseColor("#E8F8DE");
    private int progressColor = Color.parseColor("#CFE6C1");

    //数字部分填充的渐变颜色
    private int gradientStartColor = Color.parseColor("#3E7D17");
    private int gradientEndColor = Color.parseColor("#3E7D17");
    /**
     * Both entries hold the same colour, so the SweepGradient built from them paints one solid
     * colour.
     */
    private int[] gradientColors = new int[]{gradientStartColor, gradientEndColor};
    private int labelColor = Color.parseColor("#3A7613");
    private  int timeTextColor = Color.parseColor("#999999");
    private int valueColor = Color.parseColor("#3E7D17");

    /**
     * Stroke of the outer ring drawn on progressArcRect.
     */
    private float ringStrokeWidth = 2f;//圆环宽度
    /**
     * Converted by the int-based dp2px, so only whole dp values survive the conversion.
     */
    private float tickStrokeWidth = 1f; //内圈圆环宽度

    private float innerGap = 9f;//数字区域圆弧与外圈圆环间隙宽度
    private float arcStrokeWidth = 8f;//数字区域圆弧宽度
    /**
     * Canvas degrees run clockwise from 3 o'clock, so 160 is lower left and, with a 220 sweep, the
     * band ends at 20 degrees lower right, leaving a 140 degree opening at the bottom.
     */
    private final int startAngle = 160;//圆弧起始角
    /**
     * Set to 220 in readAttributes; the tick spacing, the pointer thresholds and the ring angles
     * all derive from it.
     */
    private int sweepAngle;//圆弧总共跨越的角度

    /**
     * Value currently shown on the band, in the same units as maxValue; written by setProgress and
     * then by each animator frame.
     */
    private float animatedValue = 0;

    private String labelText;
    private String valueText = "0";
    /**
     * Truncated, unclamped target kept only so setScaleValue can detect a repeated call.
     */
    private int intValue;
    /**
     * Time of the last accepted update, compared against animationDurationMs to throttle repeats.
     */
    private long lastUpdateTime;
    /**
     * Duration handed to each ValueAnimator; separate from the 600 ms throttle window below.
     */
    private int animationDuration = 500;

    /**
     * setScaleValue ignores a zero max, so drawTicks can divide by it.
     */
    private float maxValue = 100f;

    //数字部分的数字大小
    private float valueTextSize = 55f;
    //数字下面的文字
    private float labelTextSize = 15f;
    private String timeText;

    /**
     * Target clamped to maxValue and truncated; this is what getScaleValue reports.
     */
    private int scaleValue;

    private float centerX, centerY;
    /**
     * The 500 default is replaced in onMeasure before any drawing uses it.
     */
    private float radius = 500, innerRadius, outerRadius;//数字部分半径，内部圆环半径（较小），外部圆环半径（较大）
    /**
     * Equals radius times sin 20 degrees, the drop from the centre to the band's ends; label and
     * time baselines are placed from it.
     */
    private float labelOffset;//文字与数字中心点的纵坐标差
    private float pointerOffsetY;//外圈圆弧的终点相对数字圆环中心点的纵坐标差
    private float leftOffsetY;//内圈圆弧的终点相对数字圆环中心点的纵坐标差
    //时间文字大小
    private float timeTextSize = 12f;

    private float labelSpacing = 8f;

    private Paint textPaint;
    private Paint arcPaint;
    private Paint gradientPaint;

    private Paint bitmapPaint;
    private Rect textBounds;

    /**
     * Squares centred on the gauge centre for the band, outer ring and inner ring; rebuilt on
     * every measure.
     */
    private RectF mainArcRect, progressArcRect, ringArcRect;

    /**
     * Decoded on first use in drawTexts and then kept.
     */
    private Bitmap arrowBitmap;

    private boolean showLabel = true;
    private boolean showValue = true;
    private boolean showTime = true;

    private float trackStartAngle;//分配在外圈圆弧的刻度的起始角
    private float trackSweepAngle;//分配在外圈圆弧的刻度跨越的角度

    private float ringStartAngle;//分配在内圈圆弧的刻度的起始角
    private float ringSweepAngle;//分配在内圈圆弧的刻度跨越的角度

    /**
     * Spacing of 4dp in whole pixels used to nudge the text baselines.
     */
    private int padding = DensityUtil.dp2px(getContext(), 4);

    /**
     * "1" shows the orange pointer and status text, "2" adds the arrow beside the label and shows
     * the time, "3" shows the time only.
     */
    private String status;
    /**
     * Kept to at most two characters by setScaleValue.
     */
    private String statusText;
    /**
     * Baseline for status text drawn above the outer ring, computed in onMeasure.
     */
    private float statusTextY;
    private int viewSizeDp = 300;
    /**
     * Pixel gap between the outer ring and the status text, set to 6dp in readAttributes.
     */
    private float textGap ;
    /**
     * Window in which an identical setScaleValue call is dropped.
     */
    private final long animationDurationMs = 600;


    public SpinCounterView(Context context) {
        this(context, null);
    }

    public SpinCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 读取属性
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinCounterView);
        // Each size is scaled exactly once here; this runs only from the constructor, so the
        // fields never get scaled twice.
        labelSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelSpacing, getResources().getDisplayMetrics());
        ringStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ringStrokeWidth, getResources().getDisplayMetrics());

        innerGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerGap, getResources().getDisplayMetrics());
        arcStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arcStrokeWidth, getResources().getDisplayMetrics());
        valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueTextSize, getResources().getDisplayMetrics());

        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, labelTextSize, getResources().getDisplayMetrics());
        labelText = a.getString(R.styleable.SpinCounterView_labelText);

        timeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, timeTextSize, getResources().getDisplayMetrics());
        // statusTextSize is declared further down, but its 13f initializer has already run because
        // field initializers run before the constructor body.
        statusTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, statusTextSize, getResources().getDisplayMetrics());
        timeText = a.getString(R.styleable.SpinCounterView_timeText);
        // The sweep is fixed, not read from the styled attributes.
        int defaultSweepAngle = 220;
        sweepAngle = defaultSweepAngle;

        // Recycled only after the last attribute read.
        a.recycle();

        // Must follow the arcStrokeWidth scaling above, since the paints copy that width.
        initPaints();
        textGap = DensityUtil.dp2px(context, 6);
        tickStrokeWidth = DensityUtil.dp2px(getContext(), (int) tickStrokeWidth);
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setColor(trackColor);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStrokeWidth(arcStrokeWidth);
        // centerX and centerY are still zero here; drawTicks replaces this shader on every draw
        // with one built from the measured centre.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors[0], gradientColors[1]);
        gradientPaint.setShader(sweepGradient);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setTypeface(Typeface.DEFAULT);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);

        textBounds = new Rect();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default width is 300dp plus horizontal padding, subject to the parent's spec.
        int width = measureDimension(widthMeasureSpec, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewSizeDp, getResources().getDisplayMetrics()) + getPaddingLeft() + getPaddingRight());
        centerX = width / 2.0f;
        // Radius is the centreline of the band. At density 1 with no padding: 175 / 2 - 8 / 2 =
        // 83.5.
        radius = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175f, getResources().getDisplayMetrics()) - getPaddingLeft() - getPaddingRight()) / 2.0f - arcStrokeWidth / 2;
        // Continuing that example: outerRadius = 83.5 + 4 + 9 + 1 = 97.5, and innerRadius = 83.5 -
        // 4 - 20 - 0.5 = 59.
        outerRadius = radius + arcStrokeWidth / 2 + innerGap + ringStrokeWidth / 2;
        innerRadius = radius - arcStrokeWidth / 2 - DensityUtil.dp2px(getContext(), 20) - tickStrokeWidth / 2;

        gradientPaint.setTextSize(statusTextSize);
        gradientPaint.getTextBounds("默认", 0, "默认".length(), textBounds);
        // Pushes the centre down so that above the outer ring there is room for textGap plus one
        // line of status text.
        centerY = radius + arcStrokeWidth / 2 + innerGap + ringStrokeWidth  + textGap + textBounds.height();

        // With radius 83.5 this gives about 28.6 px, the depth of the band's ends below centre.
        labelOffset = (float) (radius * Math.sin(Math.toRadians(20)));
        pointerOffsetY = (float) (outerRadius * Math.sin(Math.toRadians(180 - trackStartAngle)));
        leftOffsetY = (float) (innerRadius * Math.sin(Math.toRadians(180 - ringStartAngle)));
        // 计算当前view的最小高度
        float minHeight;
        // Sums the band's upper half, the drop to its ends, half a label line, spacing and a time
        // line, then adds the room reserved above the outer ring.
        minHeight = (int) (getPaddingTop() + arcStrokeWidth / 2 + radius + labelOffset
                + (getTextHeight(labelTextSize) / 2 - arcStrokeWidth * Math.sin(Math.toRadians(20)))
                + labelSpacing + getTextHeight(timeTextSize) + getPaddingBottom());
        minHeight = minHeight + innerGap + ringStrokeWidth + textGap + textBounds.height();
        int height = measureDimension(heightMeasureSpec, (int) minHeight +  padding * 2);
        setMeasuredDimension(width, height);

        mainArcRect = buildArcRect(radius);
        progressArcRect = buildArcRect(outerRadius);
        ringArcRect = buildArcRect(innerRadius);
        // Baseline sits textGap above the outer edge of the outer ring.
        statusTextY = progressArcRect.top - ringStrokeWidth / 2 - textGap;

        // The outer ring is shortened so its ends lie level with the band's ends. Example:
        // asin(83.5 * sin20 / 97.5) is about 17.0, so the sweep is about 214.1 and the start about
        // 163.0.
        trackSweepAngle = (float) (180 + Math.toDegrees(Math.asin(radius * Math.sin(Math.toRadians((sweepAngle - 180) / 2)) / outerRadius)) * 2) ;
        trackStartAngle = (360 - trackSweepAngle)/2 + 90;

        // The same rule lengthens the smaller inner ring: asin(83.5 * sin20 / 59) is about 29.0,
        // giving a sweep of about 237.9 from about 151.1.
        ringSweepAngle = (float) (180 + Math.toDegrees(Math.asin(radius * Math.sin(Math.toRadians((sweepAngle - 180) / 2)) / innerRadius)) * 2) ;
        ringStartAngle = (360 - ringSweepAngle)/2 + 90;
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at it, and UNSPECIFIED returns the
     * default. Example: default 300 with AT_MOST 250 gives 250.
     */
    private int measureDimension(int measureSpec, int defaultSize) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {// fill_parent或具体值
            result = specSize;
        } else {//wrap_content
            result = defaultSize;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Ascent is negative, so descent minus ascent is the full line height; it uses the default
     * typeface, not the custom value font.
     */
    private float getTextHeight(float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * val is where the animation starts and scaleValue is where it ends; every text and the status
     * are replaced on each accepted call.
     */
    public void setScaleValue(float val, float scaleValue, float maxValue, String valueText, String labelText, String timeText, String status, String statusText) {
        long currentTime = System.currentTimeMillis();
        // Within the throttle window a call is dropped only if every argument matches the stored
        // state; any difference is applied and restarts the window.
        if ((currentTime - lastUpdateTime) < animationDurationMs) {
            // The target is compared after truncation, so 42.3 and 42.9 count as equal.
            if ((int)scaleValue == intValue && this.maxValue == maxValue && TextUtils.equals(valueText, this.valueText) && TextUtils.equals(labelText, this.labelText) && TextUtils.equals(timeText, this.timeText) &&
                    TextUtils.equals(status, this.status) && TextUtils.equals(statusText, this.statusText)) {
                LogUtil.debug(TAG, "update so soon to equal");
                return;
            } else {
                lastUpdateTime = currentTime;
                LogUtil.debug(TAG, "update so soon not equal");
            }
        } else {
            lastUpdateTime = currentTime;
            LogUtil.debug(TAG, "update not soon");
        }
        this.valueText = valueText;
        this.labelText = labelText;
        this.timeText = timeText;
        // Longer status text is cut to two characters; for example "ABCD" becomes "AB".
        if (!TextUtils.isEmpty(statusText) && statusText.length() > 2){
            this.statusText = statusText.substring(0, 2);
        } else {
            this.statusText = statusText;
        }
        // A zero max keeps the previous max, so the fraction in drawTicks never divides by zero.
        if (maxValue != 0f)this.maxValue = maxValue;
        // Written as a negated comparison so a NaN start is also replaced by maxValue.
        if (!(val <= this.maxValue))  {
            val = this.maxValue;
        }
        this.status = status;
        LogUtil.debug(TAG, "setScaleValue from:"+ val+"to:"+scaleValue+"maxValue:"+maxValue+"labelText:"+labelText+"timeText:"+timeText+"status:"+status);
        startAnimation(val, scaleValue, animationDuration);
    }

    public int getScaleValue() {
        return scaleValue;
    }

    private void startAnimation(float val, float scaleValue, int duration) {

        animationDuration = duration;
        // Writes the clamped target into animatedValue first, because the animator reads that
        // field as its end value. Example: val 0, target 150, max 100 animates 0 to 100, sets
        // scaleValue to 100 and intValue to 150.
        setProgress(scaleValue);
        intValue = (int)scaleValue;
        this.scaleValue = (int) (scaleValue <= this.maxValue ? scaleValue : maxValue);
        ValueAnimator animator = ValueAnimator.ofFloat(val, animatedValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame overwrites animatedValue and requests a redraw, so onDraw always uses
                // the latest value.
                animatedValue = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void setProgress(float scaleValue) {
        animatedValue = (scaleValue <= this.maxValue ? scaleValue : maxValue);
    }

    /**
     * Bounds of a circle of the given radius around the measured centre, as Canvas.drawArc
     * expects.
     */
    private RectF buildArcRect(float radius) {
        final float diameter = radius * 2;
        final float l = centerX - radius;
        final float t = centerY - radius;
        final float r = l + diameter;
        final float b = t + diameter;
        return new RectF(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order sets the layering: rings at the bottom, progress and ticks over them,
        // texts on top.
        super.onDraw(canvas);
        drawOuterRings(canvas);
        drawTicks(canvas);
        drawTexts(canvas);
    }

    private void drawOuterRings(final Canvas canvas) {
        // Reset clears the state left by the previous frame's last arc before the outer ring is
        // drawn.
        arcPaint.reset();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(ringStrokeWidth);
        arcPaint.setColor(trackColor);
        canvas.drawArc(progressArcRect, trackStartAngle, trackSweepAngle , false, arcPaint);


        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setColor(progressColor);
        // Full band track in the lighter colour; the filled progress is painted over it in
        // drawTicks.
        canvas.drawArc(mainArcRect, startAngle , sweepAngle, false, arcPaint);

        arcPaint.reset();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1));
        // Six 2dp arcs just outside the inner ring form a fade, each further arc using a smaller
        // alpha byte. Radius is innerRadius + k*1dp/2 + k dp with integer division; at density 1
        // with k = 3 that is 59 + 1 + 3 = 63.
        RectF ringArcRect6 = buildArcRect(innerRadius + DensityUtil.dp2px(getContext(), 1) * 6 / 2 + DensityUtil.dp2px(getContext(), 6));
        arcPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
        arcPaint.setColor(Color.parseColor("#0DEEF3EB"));
        canvas.drawArc(ringArcRect6, ringStartAngle, ringSweepAngle, false, arcPaint);

        RectF ringArcRect5 = buildArcRect(innerRadius + DensityUtil.dp2px(getContext(), 1) * 5 / 2 + DensityUtil.dp2px(getContext(), 5));
        arcPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
        arcPaint.setColor(Color.parseColor("#1AEEF3EB"));
        canvas.drawArc(ringArcRect5, ringStartAngle, ringSweepAngle, false, arcPaint);

        RectF ringArcRect4 = buildArcRect(innerRadius + DensityUtil.dp2px(getContext(), 1) * 4 / 2 + DensityUtil.dp2px(getContext(), 4));
        arcPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
        arcPaint.setColor(Color.parseColor("#33EEF3EB"));
        canvas.drawArc(ringArcRect4, ringStartAngle, ringSweepAngle, false, arcPaint);

        RectF ringArcRect3 = buildArcRect(innerRadius + DensityUtil.dp2px(getContext(), 1) * 3 / 2 + DensityUtil.dp2px(getContext(), 3));
        arcPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
        arcPaint.setColor(Color.parseColor("#66EEF3EB"));
        canvas.drawArc(ringArcRect3, ringStartAngle, ringSweepAngle, false, arcPaint);

        RectF ringArcRect2 = buildArcRect(innerRadius + DensityUtil.dp2px(getContext(), 1) * 2 / 2 + DensityUtil.dp2px(getContext(), 2));
        arcPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
        arcPaint.setColor(Color.parseColor("#99EEF3EB"));
        canvas.drawArc(ringArcRect2, ringStartAngle, ringSweepAngle, false, arcPaint);

        RectF ringArcRect1 = buildArcRect(innerRadius + DensityUtil.dp2px(getContext(), 1) / 2 + DensityUtil.dp2px(getContext(), 1));
        arcPaint.setColor(Color.parseColor("#CCEEF3EB"));
        arcPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
        canvas.drawArc(ringArcRect1, ringStartAngle, ringSweepAngle, false, arcPaint);

        // The inner ring itself is drawn last, fully opaque, over the fade.
        arcPaint.setColor(Color.parseColor("#EEF3EB"));
        arcPaint.setStrokeWidth(tickStrokeWidth);
        canvas.drawArc(ringArcRect, ringStartAngle, ringSweepAngle, false, arcPaint);
    }

    private void drawTicks(final Canvas canvas) {
        // Reapplied each frame because the end of the previous draw reset this paint.
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStrokeWidth(arcStrokeWidth);
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors[0], gradientColors[1]);
        gradientPaint.setShader(sweepGradient);
        // Filled angle is the fraction of maxValue times the sweep; 50 of 100 gives 110 degrees.
        float sweepAngle1 =  this.sweepAngle * (animatedValue / maxValue);
        canvas.drawArc(mainArcRect, startAngle, this.sweepAngle * (animatedValue / maxValue),  false, gradientPaint);

        int pointerHeight = DensityUtil.dp2px(getContext(), 11);
        int tickHeight = (int) (pointerHeight + arcStrokeWidth / 2);
        // startAngle - 180 is -20, and subtracting the cosine and sine puts this point at 160
        // degrees on the band's outer edge, the band's start.
        double x0 = centerX - ((radius * 2 + arcStrokeWidth) / 2) * Math.cos(Math.toRadians(startAngle - 180));
        double y0 = centerY - ((radius * 2 + arcStrokeWidth) / 2) * Math.sin(Math.toRadians(startAngle - 180));
        // Same direction, moved inward by tickHeight (11dp plus half the band width), so the
        // pointer crosses the band and reaches inside it.
        double x1 = centerX - (radius - tickHeight) * Math.cos(Math.toRadians(startAngle - 180));
        double y1 = centerY - (radius - tickHeight) * Math.sin(Math.toRadians(startAngle - 180));
        // Inner edge of the band at the start, so divider ticks span exactly the band width.
        double x2 = centerX - (radius - arcStrokeWidth / 2) * Math.cos(Math.toRadians(startAngle - 180));
        double y2 = centerY - (radius - arcStrokeWidth / 2) * Math.sin(Math.toRadians(startAngle - 180));

        if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "1")){
            //绘制尖角比例尺
            canvas.save();
            gradientPaint.reset();
            gradientPaint.setAntiAlias(true);
            gradientPaint.setColor(Color.parseColor("#FF6600"));
            gradientPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
            // The pointer is drawn at the start position and rotated about the centre to the
            // current end of the fill.
            canvas.rotate(sweepAngle1, centerX, centerY);
            canvas.drawLine((float) x0, (float) y0, (float) x1, (float) y1, gradientPaint);

            canvas.restore();
        }

        canvas.save();
        gradientPaint.reset();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setColor(Color.parseColor("#FFFFFF"));
        gradientPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1));
        // With a 220 sweep each step is 44 degrees; the rotations accumulate inside one save,
        // giving ticks at 44, 88, 132 and 176 degrees that split the band into five parts.
        int tickAngle = sweepAngle / 5;
        for (int i = 0; i < 4; ++i) {
            canvas.rotate(tickAngle, centerX, centerY);
            canvas.drawLine((float) x0, (float) y0, (float) x2, (float) y2, gradientPaint);
        }
        canvas.restore();

        if (!TextUtils.isEmpty(statusText) && TextUtils.equals(status, "1")){
            // Fractions below 20/220 or above 200/220 put the pointer under the centre's
            // horizontal line, where text goes beside the pointer; otherwise the text rides above
            // the ring.
            if (animatedValue / maxValue < ((sweepAngle - 180) / 2f)/sweepAngle ||  animatedValue / maxValue > (sweepAngle - (sweepAngle - 180) / 2f)/sweepAngle) {
                drawLabelRing(canvas, sweepAngle1);
            } else {
                canvas.save();
                // Text drawn at the top centre is rotated by the fill angle minus half the sweep;
                // at 110 degrees of fill the rotation is 0 and the text sits straight above.
                canvas.rotate(sweepAngle1 - sweepAngle / 2, centerX, centerY);
                textPaint.reset();
                textPaint.setAntiAlias(true);
                textPaint.setTypeface(Typeface.DEFAULT);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(valueColor);
                textPaint.setTextSize(statusTextSize);
                canvas.drawText(statusText, centerX, statusTextY, textPaint);
                canvas.restore();
            }
        }
    }

    private float statusTextSize = 13f;
    /**
     * Places the status text just outside the outer ring at the pointer's angle, aligned so it
     * extends away from the ring.
     */
    private void drawLabelRing(final Canvas canvas, float sweepAngle2) {
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(valueColor);
        textPaint.setTextSize(statusTextSize);
        float[] point;
            float currentArc = startAngle + sweepAngle2;
            // Radius is the outer ring's outer edge plus textGap, truncated to int.
            point = getPointOnCircle((int) (outerRadius + (int) ((int) (ringStrokeWidth / 2) + textGap)), currentArc);
            float normalizedArc = currentArc % 360;
            // On the left side the text ends at the point and on the right side it starts there;
            // from drawTicks the angles arrive only in 160 to 180 or 0 to 20 after the modulo.
            if (normalizedArc > 135 && normalizedArc < 225) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
            } else if ((normalizedArc >= 0 && normalizedArc < 45) || (normalizedArc > 315 && normalizedArc <= 360)) {
                textPaint.setTextAlign(Paint.Align.LEFT);
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Height of a fixed two-character sample, so the offset does not change with the text
            // shown.
            textPaint.getTextBounds("默认", 0, "默认".length(), textBounds);
            int bastOffset = textBounds.height();
            int lineNumber = 0;
            if (lineNumber > 1 && lineNumber < -1) {
                if (lineNumber == 3) {
                    canvas.drawText(statusText, point[0] + bastOffset / 2, point[1] + bastOffset, textPaint);
                } else if (lineNumber == -3) {
                    canvas.drawText(statusText, point[0] - bastOffset / 2, point[1] + bastOffset, textPaint);
                } else {
                    canvas.drawText(statusText, point[0], point[1] + bastOffset, textPaint);
                }
            } else {
                // Lowers the baseline by half the sample height so the text is vertically centred
                // on the point.
                canvas.drawText(statusText, point[0], point[1] + bastOffset / 2, textPaint);
            }
    }

    /**
     * Returns the point on a circle about the gauge centre at a Canvas angle, clockwise with y
     * downward. Each branch equals (cx + cos*r, cy + sin*r); for example 170 degrees gives cx -
     * cos10*r, cy + sin10*r, lower left.
     */
    public float[] getPointOnCircle(int radius, float currentArc) {
        float mCircleX;
        float mCircleY;
        float[] points = new float[2];
        double currentAngle = Math.toRadians(currentArc);
        if (currentArc < 90) {
            mCircleX = (float) (centerX + Math.cos(currentAngle) * radius);
            mCircleY = (float) (centerY + Math.sin(currentAngle) * radius);
        } else if (currentArc == 90) {
            mCircleX = centerX;
            mCircleY = centerY + radius;

        } else if (currentArc > 90 && currentArc < 180) {
            currentAngle = (180 - currentArc) * Math.PI / 180.0;
            mCircleX = (float) (centerX - Math.cos(currentAngle) * radius);
            mCircleY = (float) (centerY + Math.sin(currentAngle) * radius);
        } else if (currentArc == 180) {
            mCircleX = centerX - radius;
            mCircleY = centerY;
        } else if (currentArc > 180 && currentArc < 270) {
            currentAngle = (currentArc - 180) * Math.PI / 180.0;
            mCircleX = (float) (centerX - Math.cos(currentAngle) * radius);
            mCircleY = (float) (centerY - Math.sin(currentAngle) * radius);
        } else if (currentArc == 270) {
            mCircleX = centerX;
            mCircleY = centerY - radius;
        } else {
            // Angles of 270 and above, including values past 360 such as 370, land here; 370
            // becomes -10 and yields cy + sin10*r, the same point as 10 degrees.
            currentAngle = (360 - currentArc) * Math.PI / 180.0;
            mCircleX = (float) (centerX + Math.cos(currentAngle) * radius);
            mCircleY = (float) (centerY - Math.sin(currentAngle) * radius);
        }
        points[0] = mCircleX;
        points[1] = mCircleY;
        return points;
    }



    private void drawTexts(Canvas canvas) {
        float absoluteCenterX = centerX;

        if (showValue) {
            textPaint.reset();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(valueColor);
            textPaint.setTextSize(valueTextSize);
            textPaint.setFakeBoldText(true);
            textPaint.setTypeface(Typeface.DEFAULT);
            // The value font is loaded from the assets each time the value is drawn.
            Typeface din = Typeface.createFromAsset(getContext().getAssets(), "dincond-bold-webfont.ttf");
            textPaint.setTypeface(din);
            // Baseline is derived from the font's own top and bottom so the digits sit around the
            // centre, lifted by 1.5 padding.
            canvas.drawText(valueText, absoluteCenterX, centerY - textPaint.getFontMetrics().top / 2 - textPaint.getFontMetrics().bottom - padding * 1.5f, textPaint);
        }
        if (showLabel && !TextUtils.isEmpty(labelText)) {
            textPaint.reset();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(labelColor);
            textPaint.setTextSize(labelTextSize);
            textPaint.setFakeBoldText(true);
            textPaint.setTypeface(Typeface.DEFAULT);
            // Label baseline sits at the band's end height plus 2.5 padding.
            float piontVal = centerY + labelOffset  + padding * 2.5f;
            if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "2")){
                if (arrowBitmap == null)arrowBitmap = loadArrowBitmap((int) getTextHeight(labelTextSize));
                // Text and arrow are centred as one group with a padding gap: the text centre
                // moves left by half the arrow width plus half the padding.
                canvas.drawText(labelText, absoluteCenterX - arrowBitmap.getWidth() / 2 - padding / 2, piontVal, textPaint);

                RectF validDrawRect = new RectF();
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Arrow bottom goes from the baseline by the font's bottom minus descent, plus
                // 1dp, and its height is the bitmap height.
                validDrawRect.bottom = piontVal + fontMetrics.bottom - fontMetrics.descent + DensityUtil.dp2px(getContext(), 1);
                validDrawRect.top = validDrawRect.bottom - arrowBitmap.getHeight();
                // Left edge is the text's right edge plus one padding, so the text, gap and arrow
                // stay centred on the view.
                validDrawRect.left = absoluteCenterX - arrowBitmap.getWidth() / 2 + measureTextWidth(labelText, labelTextSize) / 2 + padding / 2;
                validDrawRect.right = validDrawRect.left + arrowBitmap.getWidth();
                canvas.drawBitmap(arrowBitmap, null, validDrawRect, bitmapPaint);
            } else {
                canvas.drawText(labelText, absoluteCenterX, piontVal, textPaint);
            }
        }
        // Time text appears only for status "2" or "3".
        if (showTime && timeText != null && !TextUtils.isEmpty(status) && (TextUtils.equals(status, "2") || TextUtils.equals(status, "3"))) {
            textPaint.reset();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(timeTextColor);
            textPaint.setTextSize(timeTextSize);
            textPaint.setFakeBoldText(false);
            textPaint.setTypeface(Typeface.DEFAULT);
            // Placed below the label by half a label line, the spacing and half a time line.
            float piontVal = centerY + labelOffset + getTextHeight(labelTextSize) / 2 + labelSpacing + getTextHeight(timeTextSize) / 2 + padding * 2.4f;
            canvas.drawText(timeText, absoluteCenterX, piontVal, textPaint);
        }

    }

    private Bitmap loadArrowBitmap(final float textHeightForBitmap) {
        // Decoded through the instrumentation wrapper at the bitmap's own size.
        return BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.health_credit_up_arrow);
    }

    private float measureTextWidth(String text, float textSize) {
        // Empty or null text measures as zero.
        if (TextUtils.isEmpty(text)) return 0;
        // Sets the size on the shared textPaint, so its width matches whatever other state that
        // paint already has.
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }
}
