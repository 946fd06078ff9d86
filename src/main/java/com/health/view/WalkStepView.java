/*
 * Draws a step-progress gauge: a round-capped track arc open at the bottom, a gradient progress
 * arc over it, a value-and-unit line and an outlined button in the gap, and pill labels placed on
 * the arc at given values. Angles and pixel sizes are fixed once at construction. onMeasure then
 * derives the view size, centre and arc bounds that every draw method reads. setData replaces the
 * data and requests layout and a redraw. Taps go through a GestureDetector that runs the button
 * action only inside the button's area.
 */
package com.health.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class WalkStepView extends View {

    /**
     * Multiplier on the width of one sample character, so that labelWidth reserves room for about
     * three characters beside the arc.
     */
    private final int ABS_MIN_ITEM_COUNT = 3;

    /**
     * Outline width of each label pill in pixels; it is not scaled by density.
     */
    private int borderWidth = 1;

    /**
     * Value that corresponds to a full sweep; 0 disables the progress arc.
     */
    private int maxValue;

    private float strokeWidth = 8;
    private float textSpacing = 6;
    /**
     * Current value in the same units as maxValue; values above maxValue are drawn as a full arc.
     */
    private float progress;
    private String centerText;
    private String buttonText;
    private String unitText;//文字

    private float buttonWidth = 90;//按钮长度
    /**
     * Also the distance from the view bottom to the button top, which the text baseline and the
     * tap test both use.
     */
    private float buttonBottomMargin = 33;//按钮高度
    /**
     * Stays in pixels, since initDimensions does not convert it.
     */
    private float buttonStrokeWidth = 1;//按钮线条
    private float textBottomMargin = 20;//文字距离按钮
    private float buttonTextSize = 13;//按钮字体
    /**
     * 圆弧开始渐变色
     */
    private int[] progressColors = new int[]{Color.parseColor("#FE8D53"),Color.parseColor("#FFA23E")};
    /**
     * 标签渐变色
     */
    private int[] buttonColors = new int[]{Color.parseColor("#F04D16"),Color.parseColor("#FE9219")};
    /**
     * 弧度颜色
     */
    private int trackColor = Color.parseColor("#F9F9F9");
    /**
     * 标题文字颜色
     */
    private int textColor = Color.parseColor("#333333");
    /**
     * 按钮颜色
     */
    private int buttonColor = Color.parseColor("#FF6600");

    private int whiteColor = Color.parseColor("#FFFFFF");

    private int grayColor = Color.parseColor("#999999");

    private int labelTextSize = 10;

    private int labelHeight;

    private Paint paint;

    private Runnable buttonClickAction;
    private GestureDetector gestureDetector;
    private int valueTextSize = 50;//标题文字
    private int unitTextSize = 15;//标题文字
    /**
     * Total degrees of the track, measured clockwise as Canvas.drawArc does.
     */
    private float sweepAngle;
    /**
     * 左侧角度
     */
    private float startAngle;
    private float centerY;
    private float radius;
    /**
     * Degrees between the bottom of the circle and each end of the arc.
     */
    private double angleOffset;
    private float centerX;
    private RectF arcBounds;
    /**
     * labels[i] is drawn at values[i]. Both start empty, so drawLabels draws nothing until setData
     * supplies them.
     */
    private String[] labels = new String[0];

    private int[] values = new int[0];

    private int labelWidth;

    public WalkStepView(Context context) {
        this(context, null);
    }

    public WalkStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalkStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    private void initDimensions() {
        //角度 sweepAngle  左边角度 startAngle
        float heightWithStroke = 184;
        // In design units the radius is (184 - 2 * 8) / 2 = 84, so the full circle with its stroke
        // is 184 tall.
        radius = (heightWithStroke - 2 * strokeWidth) / 2;
        double currentHeight = 146;
        // The arc ends 146 - 84 - 8 = 54 units below the centre, so angleOffset = acos(54 / 84),
        // about 50 degrees. This uses strokeWidth before it is converted to pixels below.
        angleOffset = Math.toDegrees(Math.acos((currentHeight - radius - strokeWidth)*1.0 / radius));
        // Angles run clockwise from the positive x axis. The arc therefore starts at about 140
        // degrees (lower left) and sweeps about 260 degrees over the top to about 40 degrees,
        // leaving a bottom gap for the text and button.
        startAngle = (float) (90 + angleOffset);
        sweepAngle = (float) (360 - 2 * angleOffset);

        // Converted to pixels only after the angles are fixed; each int cast drops fractions of a
        // pixel.
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
        textSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSpacing, getResources().getDisplayMetrics());
        buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, getResources().getDisplayMetrics());
        buttonBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonBottomMargin, getResources().getDisplayMetrics());
        textBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textBottomMargin, getResources().getDisplayMetrics());
        valueTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueTextSize, getResources().getDisplayMetrics());
        unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics());
        buttonTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, buttonTextSize, getResources().getDisplayMetrics());
        labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, labelTextSize, getResources().getDisplayMetrics());

        paint = new Paint();
        initGestureDetector();
        paint.reset();
        paint.setTextSize(labelTextSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        Rect rect = new Rect();
        // One sample glyph sizes the label pill whose space onMeasure reserves.
        paint.getTextBounds("测", 0, 1, rect);

        // Glyph width plus 3dp on each side, times three.
        labelWidth = (int) (rect.width() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()) * 2);
        labelWidth *= ABS_MIN_ITEM_COUNT;
        // Glyph height plus 2dp above and below, the same padding drawLabels gives each pill.
        labelHeight = (int) (rect.height() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()) * 2);
    }

    private void computeArcBounds() {
        float left = centerX - radius;
        float top = centerY - radius;
        float right = left + 2 * radius;
        float bottom = top + 2 * radius;
        arcBounds = new RectF(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Extra width so that a pill centred on the arc at its far left or right still fits inside
        // the view with its outline.
        int labelSpace = (int) (labelWidth - strokeWidth + borderWidth * 2 + 0.5f);
        int measureWidth = (int) (2 * radius + 2 * strokeWidth + 0.5f + labelSpace);
        // Half a stroke below the circle centre. Adding the end drop cos(angleOffset) * radius,
        // about 54/84 of the radius, gives the height down to the arc ends.
        double arcTop = (int) ((labelHeight - strokeWidth) / 2f + borderWidth + 0.5f) + strokeWidth + radius;
        int measureHeight = (int) (arcTop + Math.cos(angleOffset * Math.PI / 180) * radius + 0.5);

        measureWidth += getPaddingLeft() + getPaddingRight();
        measureHeight += getPaddingTop() + getPaddingBottom();

        measureWidth = measureDimension(widthMeasureSpec, measureWidth);
        measureHeight = measureDimension(heightMeasureSpec, measureHeight);

        centerX = (getPaddingLeft() + measureWidth - getPaddingRight()) / 2f;
        // Puts the topmost arc point labelHeight / 2 + borderWidth below the top, so a pill
        // centred there reaches the top edge exactly with its outline.
        centerY = strokeWidth / 2 + radius  + (labelHeight - strokeWidth) / 2f + borderWidth ;
        setMeasuredDimension(measureWidth, measureHeight);
        // Arc bounds depend on the centre just computed, so they are rebuilt on every measure.
        computeArcBounds();
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the desired size at it, and UNSPECIFIED keeps
     * the desired size.
     */
    private int measureDimension(int measureSpec, int measureSize) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = measureSize;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(measureSize, specSize);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画track
        drawTrack(canvas);

        // 画progress
        drawProgress(canvas);

        // 画中心文字
        drawCenterText(canvas);

        // 画button
        drawButton(canvas);

        // Labels come last so that the pills cover the arcs beneath them.
        drawLabels(canvas);
    }

    private void drawLabels(Canvas canvas) {
        // Nothing is drawn unless both arrays are non-empty. The loop reads labels[i] for every
        // index of values, so labels must be at least as long as values.
        if (values.length == 0 || labels.length == 0) {
            return;
        }

        for (int i = 0; i < values.length; i++) {
            paint.reset();
            paint.setTextSize(labelTextSize);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.DEFAULT);
            Rect rect = new Rect();
            paint.getTextBounds(labels[i], 0, labels[i].length(), rect);

            // Each pill is sized from its own text, using the same padding as labelWidth and
            // labelHeight.
            int textWidth = (int) (rect.width() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    getResources().getDisplayMetrics()) * 2);
            int textHeight = (int) (rect.height() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics()) * 2);
            // Maps the value onto the arc. With maxValue 10000, a value of 5000 gives about 140 +
            // 260 * 0.5 = 270 degrees, the top of the circle.
            double angle = startAngle + sweepAngle * values[i] / maxValue;
            double textStartX = centerX + Math.cos(angle * Math.PI / 180) * radius;
            double textStartY = centerY + Math.sin(angle * Math.PI / 180) * radius;
            // Labels near the arc ends would reach below the view, so the centre is pulled up
            // until the pill and its outline fit.
            if (textStartY + textHeight / 2 + borderWidth > getHeight()) {
                textStartY = getHeight() - textHeight / 2 - borderWidth;
            }
            float left = (float) (textStartX - textWidth / 2);
            float top = (float) (textStartY - textHeight / 2);
            float right = textWidth + left;
            float bottom = textHeight + top;
            // Catches the one-pixel overshoot when textHeight is odd, because textHeight / 2 is
            // integer division.
            if (bottom + borderWidth > getHeight()) {
                bottom = getHeight() - borderWidth;
                top = bottom - textHeight;
            }

            RectF rectF = new RectF(left, top, right, bottom);

            paint.reset();
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.FILL);



            // A label whose value the progress has not reached is filled white; a reached label
            // gets the button gradient.
            if (values[i] > progress) {
                paint.setColor(whiteColor);

            } else {
                Shader mShader = new LinearGradient(left, top + (bottom - top)/2f, right, bottom,
                        buttonColors[0], buttonColors[1], Shader.TileMode.REPEAT);
                paint.setShader(mShader);

            }
            canvas.drawRoundRect(rectF, textWidth / 2, textWidth / 2, paint);

            paint.reset();
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            // The outline sits one border width outside the fill. It is gray for unreached labels
            // and white for reached ones, and the text below uses the same colours.
            if (values[i] > progress) {
                paint.setColor(grayColor);
            } else {
                paint.setColor(whiteColor);
            }
            canvas.drawRoundRect(new RectF(left - borderWidth, top - borderWidth, right + borderWidth,
                    bottom + borderWidth), textWidth / 2, textWidth / 2, paint);

            paint.reset();
            paint.setTextSize(labelTextSize);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.DEFAULT);

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;
            // Moves the baseline so that the glyphs' ascent-to-descent box is centred on
            // textStartY.
            textStartY = textStartY + (fontTotalHeight / 2 - fontMetrics.descent);

            if (values[i] > progress) {
                paint.setColor(grayColor);
            } else {
                paint.setColor(whiteColor);
            }
            canvas.drawText(labels[i], (float) textStartX, (float) textStartY, paint);
        }
    }

    private void drawTrack(Canvas canvas) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        // Draws the whole background arc; arcBounds must already be set by onMeasure.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    private void drawProgress(Canvas canvas) {
        // Without a maximum the ratio below is undefined, so no progress arc is drawn.
        if (maxValue == 0) {
            return;
        }
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        float progress = this.progress;
        if (progress > maxValue) {
            progress = maxValue;
        }
        // These locals shadow the fields, so clamping does not change the stored progress. A
        // negative progress gives a negative sweep and no segments.
        float sweepAngle = this.sweepAngle * progress / maxValue;

        // 渐变
        for (int i = 0; i < sweepAngle; i++) {
            // Draws one 2-degree segment per degree, so neighbouring segments overlap, each
            // coloured by its position. For example, a 130-degree sweep puts segment 65 at blend
            // ratio 0.5.
            paint.setColor(blendColor(i / sweepAngle, progressColors[0], progressColors[1]));
            canvas.drawArc(arcBounds, startAngle + i, 2, false, paint);
        }
    }

    private void drawCenterText(Canvas canvas) {
        // Both the value and the unit must be non-empty, or neither is drawn.
        if (TextUtils.isEmpty(unitText)||TextUtils.isEmpty(centerText)) {
            return;
        }
        this.paint.reset();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(textColor);
        AssetManager mgr = getContext().getAssets();//得到AssetManager
        // The typeface is loaded from assets on each draw. The value is measured and drawn in it,
        // the unit in the default typeface.
        Typeface tf = Typeface.createFromAsset(mgr, "dincond-bold-webfont.ttf");
        paint.setTypeface(tf);
        paint.setFakeBoldText(false);
        this.paint.setTextSize(valueTextSize);
        // 计算中心文字大小
        Rect rect = new Rect();
        paint.getTextBounds(centerText, 0, centerText.length(), rect);
        float valueWidth = rect.width();

        paint.setTextSize(unitTextSize);
        paint.setFakeBoldText(false);
        paint.setTypeface(Typeface.DEFAULT);

        paint.getTextBounds(unitText, 0, unitText.length(),rect);
        int unitWidth = rect.width();

        // The value and unit, separated by textSpacing, are centred together on centerX. For
        // example, widths 120 and 30 with spacing 12 start at centerX - 81.
        float textWidth = unitWidth + valueWidth + textSpacing;
        float textStartX = centerX - textWidth / 2f;
        // Shared baseline, textBottomMargin above the top of the button.
        float textStartY = getHeight() - buttonBottomMargin - textBottomMargin;
        paint.setFakeBoldText(false);
        paint.setTextSize(valueTextSize);
        paint.setTypeface(Typeface.createFromAsset(mgr, "dincond-bold-webfont.ttf"));
        canvas.drawText(centerText, textStartX, textStartY, paint);

        paint.setTypeface(Typeface.DEFAULT);

        paint.setTextSize(unitTextSize);
        paint.setFakeBoldText(false);
        float widthDistance = valueWidth + textSpacing;
        textStartX = textStartX + widthDistance;

        canvas.drawText(unitText, textStartX, textStartY, paint);
    }

    private void drawButton(Canvas canvas) {
        // Without button text, neither the outline nor the label is drawn.
        if (TextUtils.isEmpty(buttonText)) {
            return;
        }
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(buttonColor);
        paint.setStrokeWidth(buttonStrokeWidth);
        float buttonStartX = centerX - buttonWidth / 2f;
        // The button fills the bottom buttonBottomMargin pixels of the view, buttonWidth wide and
        // centred.
        float buttonStartY = getHeight() - buttonBottomMargin;
        RectF rectF = new RectF(buttonStartX, buttonStartY, buttonStartX + buttonWidth, buttonStartY + buttonBottomMargin);
        canvas.drawRoundRect(rectF, buttonWidth / 2f, buttonWidth / 2f, paint);

        if (TextUtils.isEmpty(buttonText)) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(buttonColor);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(buttonTextSize);
        float textStartX = centerX;

        Rect rect = new Rect();
        paint.getTextBounds(buttonText, 0, buttonText.length(), rect);
        int textHeight = rect.height();
        // Baseline at the button's vertical middle plus half the measured text height, less 3
        // pixels.
        float textStartY = getHeight() - buttonBottomMargin / 2f + textHeight / 2 - 3;
        canvas.drawText(buttonText, textStartX, textStartY, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector. Because onDown returns true, the gesture is claimed
        // and the later events arrive here.
        return gestureDetector.onTouchEvent(event);
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets onSingleTapUp be called.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                // The same area drawButton draws: below the button top and within half the button
                // width of centerX.
                if (y > getHeight() - buttonBottomMargin && x >= centerX - buttonWidth / 2f && x <= centerX + buttonWidth / 2f) {
                    if (buttonClickAction != null) {
                        buttonClickAction.run();
                    }
                }
                // Taps outside the button are consumed as well.
                return true;
            }
        });
    }

    /**
     * Runnable run on a tap inside the button; null turns the action off.
     */
    public void setOnClickButtonListener(Runnable runnable) {
        this.buttonClickAction = runnable;
    }

    /**
     * 设置数据
     */
    public void setData(int maxValue, float progressValue, String centerText, int[] values, String[] labels, String buttonText, String unitText) {
        // The arrays are stored as given, not copied, so later changes to them show on the next
        // draw. values and labels must be non-null, because drawLabels reads their lengths.
        this.maxValue = maxValue;
        this.progress = progressValue;
        this.centerText = centerText;
        this.values = values;
        this.buttonText = buttonText;
        this.unitText = unitText;
        this.labels = labels;
        requestLayout();
        invalidate();
    }

    private int blendColor(float ratio, int startColor, int endColor) {
        // Ratios above 1 are clamped to the end colour.
        if (ratio > 1f) {
            ratio = 1f;
        }
        int a1 = Color.alpha(startColor);
        int r1 = Color.red(startColor);
        int g1 = Color.green(startColor);
        int b1 = Color.blue(startColor);

        int a2 = Color.alpha(endColor);
        int r2 = Color.red(endColor);
        int g2 = Color.green(endColor);
        int b2 = Color.blue(endColor);

        // Each channel moves linearly from start to end and is truncated; ratio 0.5 between
        // channel values 100 and 200 gives 150.
        int a = (int) (a1 + (a2 - a1) * ratio);
        int r = (int) (r1 + (r2 - r1) * ratio);
        int g = (int) (g1 + (g2 - g1) * ratio);
        int b = (int) (b1 + (b2 - b1) * ratio);
        return Color.argb(a, r, g, b);
    }
}
