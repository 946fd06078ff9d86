/*
 * Draws a step-progress gauge. It has a ring open at the bottom, a soft glow band, a progress arc,
 * the step count with its unit, 0 and end scale labels, and a pill-shaped bottom button that runs
 * a callback on tap. init fixes the geometry in dp and sp, including the arc's start and sweep
 * derived from the gap angle. onMeasure derives the size and ring centre and builds arcRect, which
 * every draw pass needs. setData supplies values and texts and only invalidates, and each draw
 * step resets the single shared paint before configuring it.
 */
package com.health.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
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

import com.cylevo.util.DensityUtil;

public class NewWalkStepView extends View {
    // 圆圈的半径
    private float radius;
    /**
     * Degrees clockwise from the positive x axis, as Canvas.drawArc measures them, placed so the
     * gap is centred at the bottom.
     */
    private float startAngle;
    /**
     * Degrees covered by the full track; progress sweeps a share of this.
     */
    private float sweepAngle;

    /**
     * Ring stroke, in dp until init converts it to whole pixels.
     */
    private float strokeWidth = 3;
    private Paint paint;
    private RectF arcRect;
    // 步数与单位之间的间距
    private float textGap = 6;
    //底部按钮的宽度
    private float buttonWidth = 120;
    //底部按钮的高度
    private float buttonHeight = 36;
    // 按钮外的边框的宽度
    private float borderWidth = 1;
    private float innerMargin = 20;
    // 底部按钮的字体大小
    private float buttonTextSize = 14;
    // 圆圈到外部控件的边界之间距离
    private float ringPadding = 40;

    // 橘色渐变色
    private int[] orangeGradient = {Color.parseColor("#FE8D53"), Color.parseColor("#FFA23E")};
    // 进度渐变色
    private int[] progressGradient = {Color.parseColor("#F04D16"), Color.parseColor("#FE9219")};
    // 按钮白色渐变色
    private int[] buttonGradient = {Color.parseColor("#FFDFCA"), Color.parseColor("#FFFEFE")};
    //背景颜色
    private int trackColor = Color.parseColor("#EEEEEE");

    private int centerColor = Color.parseColor("#FFBD94");
    private int textColor = Color.parseColor("#333333");
    private int progressColor = Color.parseColor("#FF6600");
    private int buttonTextColor = Color.parseColor("#FFFFFF");
    private int scaleColor = Color.parseColor("#CCCCCC");
    private int whiteColor = Color.parseColor("#FFFFFF");
    private int hintColor = Color.parseColor("#999999");
    // 刻度字体大小
    private int scaleTextSize = 10;
    // 圆圈总的边界宽度
    private int strokeOffset = 1;
    // 圆圈中中间的数值大小
    private int stepsTextSize = 50;
    // 圆圈中“步”的大小
    private int unitTextSize = 15;
    // 提示文字的大小
    private int hintTextSize = 12;
    private String emptyText = "--";

    //圆心X
    private float centerX;
    //圆心Y
    private float centerY;
    //刻度标记
    private String[] scaleLabels = new String[0];
    //总步数
    private int maxSteps;
    //当前步数
    private float currentSteps;
    private int[] colors = new int[0];

    /**
     * Half of the bottom opening in degrees, measured from the downward vertical. onMeasure uses
     * its cosine to find how far the arc ends reach below the centre.
     */
    private double halfGapAngle;
    /**
     * Width of three sample-character cells, each with 3dp padding per side, used as extra width
     * for the scale labels.
     */
    private int labelWidth;
    /**
     * Height of one sample character plus 2dp above and below.
     */
    private int labelHeight;

    public NewWalkStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Centre number text, taken from setData's desc.
     */
    private String stepsText;

    public NewWalkStepView(Context context) {
        this(context, null);
    }

    public NewWalkStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {

        // Computed in dp before conversion: radius = (192 - 2 * 3) / 2 = 93, and acos((146 - 93 -
        // 3) / 93) = acos(50 / 93) gives a half gap of about 57.5 degrees. The arc therefore
        // starts near 147.5 degrees and sweeps about 245 degrees. This must run before radius and
        // strokeWidth become pixels.
        radius = (192 - strokeWidth * 2) / 2;
        halfGapAngle = java.lang.Math.toDegrees(Math.acos((146 - radius - strokeWidth) * 1.0 / radius));
        startAngle = (float) (90 + halfGapAngle);
        sweepAngle = (float) (360 - (halfGapAngle * 2));

        // Each value is converted and truncated to whole pixels, and the angles above are not
        // recomputed.
        ringPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ringPadding,
                getResources().getDisplayMetrics());

        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                getResources().getDisplayMetrics());

        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics());
        textGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textGap,
                getResources().getDisplayMetrics());
        buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth,
                getResources().getDisplayMetrics());
        buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight,
                getResources().getDisplayMetrics());
        innerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerMargin,
                getResources().getDisplayMetrics());
        stepsTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, stepsTextSize,
                getResources().getDisplayMetrics());
        hintTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, hintTextSize,
                getResources().getDisplayMetrics());
        unitTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize,
                getResources().getDisplayMetrics());
        buttonTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, buttonTextSize,
                getResources().getDisplayMetrics());
        scaleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaleTextSize, getResources().getDisplayMetrics());

        paint = new Paint();
        initGesture();
        paint.reset();
        // 刻度
        paint.setTextSize(scaleTextSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        // Measures one sample character at the scale text size to size the label box.
        Rect boundRect = new Rect();
        paint.getTextBounds("测", 0, 1, boundRect);
        labelWidth = (int) ((boundRect.width() + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics())) * 2));
        labelWidth = labelWidth * 3;
        labelHeight = (int) (boundRect.height() + ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())) * 2));
    }

    /**
     * Rebuilds the square that bounds the ring around the current centre. arcRect is null until
     * the first measure, so drawing relies on onMeasure having run.
     */
    private void updateArcRect() {
        //圆心x,y坐标为图件的中心点坐标
        float left = centerX - radius;
        float top = centerY - radius;
        float right = left + radius * 2;
        float bottom = top + radius * 2;
        arcRect = new RectF(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算宽度
        int contentWidth = (int) (labelWidth - strokeWidth + strokeOffset * 2 + 0.5f);
        contentWidth += 2 * radius + strokeWidth * 2 + 0.5f;
        //计算高度
        int contentHeight = 0;
        // Height stacks the label band above the ring, the upper radius plus stroke, and the arc
        // ends' drop below the centre (cos(halfGap) * radius, about 50dp at the init values).
        // ringPadding is then added for the button area.
        contentHeight += (labelHeight - strokeWidth) / 2 + strokeOffset + 0.5f;
        contentHeight += radius + strokeWidth;
        contentHeight += Math.cos(halfGapAngle * Math.PI / 180) * radius + 0.5;
        contentHeight += ringPadding;
        contentWidth += getPaddingLeft() + getPaddingRight();
        contentHeight += getPaddingTop() + getPaddingBottom();
        int width = measureDimension(widthMeasureSpec, contentWidth);
        int height = measureDimension(heightMeasureSpec, contentHeight);
        //计算圆心x,y坐标
        centerX = (width - getPaddingLeft() - getPaddingRight()) / 2f + getPaddingLeft();
        centerY = (strokeWidth / 2f) + radius + (labelHeight - strokeWidth) / 2 + strokeOffset;
        setMeasuredDimension(width, height);
        //更新圆起始位置
        updateArcRect();
    }

    /**
     * EXACTLY takes the given size, AT_MOST caps the content size at the given size, and
     * UNSPECIFIED keeps the content size.
     */
    private int measureDimension(int measureSpec, int defaultSize) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The call order sets the stacking: the glow lies beneath the track, progress goes over
        // the track, and text, button and labels go on top.
        drawCenterGradient(canvas);
        drawTrack(canvas);
        drawProgress(canvas);
        drawSteps(canvas);
        drawButton(canvas);
        drawScaleLabels(canvas);
    }

    /**
     * Draws 0 just outside the ring's left edge and the last scale label from the ring's right
     * side, both on one baseline. With no scale labels only 0 appears.
     */
    private void drawScaleLabels(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setFakeBoldText(false);
        paint.setTextSize(scaleTextSize);
        paint.setColor(scaleColor);
        //绘制数字0的位置
        Rect rect = new Rect();//文本所占的矩形区域
        String number = "0";
        int numberWidth = 0;
        int numberHeight = 0;
        paint.getTextBounds(number, 0, number.length(), rect);
        numberHeight = rect.height();
        // The baseline starts from strokeWidth + radius rather than centerY, goes sin(45 degrees)
        // * radius lower, and is lifted by the text height.
        double numberY = (strokeWidth + radius) + Math.sin(Math.PI / 4) * radius - numberHeight;
        numberWidth = rect.width();
        //0跟左侧底部的间距为刻度所占的矩形的右边
        double numberX = centerX - radius - strokeWidth - numberWidth;
        canvas.drawText(number, (float) numberX, (float) numberY, paint);
        if (scaleLabels.length == 0) {
            return;
        }
        // Only the last label is drawn; earlier entries are not placed.
        String scaleLabel = scaleLabels[scaleLabels.length - 1];
        double labelY = (strokeWidth + radius) + Math.sin(Math.PI / 4) * radius - numberHeight;
        float labelX = centerX + (radius);
        canvas.drawText(scaleLabel, labelX, (float) labelY, paint);
    }

    /**
     * Paints a band seven strokes wide centred on the ring's radius. The radial gradient runs from
     * its first colour at the centre to its second at radius and clamps beyond, so the band's
     * inner half shades towards the second colour and its outer half is flat.
     */
    private void drawCenterGradient(Canvas canvas) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // 计算外面圆的描边宽度
        paint.setStrokeWidth(strokeWidth * 7);

        // 绘制径向渐变
        RadialGradient radialGradient = new RadialGradient(
                centerX, centerY, radius,
                Color.parseColor("#FFBD94"), Color.parseColor("#FFFEFE"),
                Shader.TileMode.CLAMP
        );
        paint.setShader(radialGradient);

        // 绘制圆形
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
    /**
     * Full background arc with round caps, drawn before the progress so the progress covers it.
     */
    private void drawTrack(Canvas canvas) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
    }

    private void drawProgress(Canvas canvas) {
        // With no maximum there is no progress arc, which also avoids dividing by zero below.
        if (maxSteps == 0) {
            return;
        }
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        // 画已经走的进度圆弧
        float finalSteps = currentSteps > maxSteps ? maxSteps : currentSteps;
        paint.setColor(progressColor);

        // Progress is a linear share of the track. Example: a 245-degree sweep, a 10000 maximum
        // and 4000 steps give 98 degrees. Steps above the maximum are clamped to the full sweep.
        float finalSweepAngle = sweepAngle * finalSteps / maxSteps;
        canvas.drawArc(arcRect, startAngle, finalSweepAngle, false, paint);
    }

    private void drawSteps(Canvas canvas) {
        // Both the number and the unit are needed; if either is empty, nothing is drawn.
        if (TextUtils.isEmpty(unitText) || TextUtils.isEmpty(stepsText)) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "dincond-bold-webfont.ttf"));
        paint.setFakeBoldText(false);
        // 设置当前步数的测量的rect
        paint.setTextSize(stepsTextSize);

        // One Rect is reused for both measurements, so the number's width is copied out before the
        // unit is measured.
        Rect stepsRect = new Rect();
        paint.getTextBounds(stepsText, 0, stepsText.length(), stepsRect);

        float stepsWidth = stepsRect.width();
        // 设置单位的测量的rect
        paint.setTextSize(unitTextSize);
        paint.setFakeBoldText(false);
        paint.setTypeface(Typeface.DEFAULT);
        paint.getTextBounds(unitText, 0, unitText.length(), stepsRect);
        float unitWidth = stepsRect.width();

        // Centres the number, gap and unit as one block on centerX, with the unit starting textGap
        // after the number's measured width.
        float allWidth = stepsWidth + unitWidth + textGap;
        // 绘制当前步数的X Y坐标
        float stepsX = centerX - allWidth / 2f;
        // The baseline sits 7dp above strokeWidth + radius and is shared by the number and the
        // unit.
        float stepsY = (strokeWidth + radius) - DensityUtil.dp2px(getContext(), 7);

        // 绘制当前步数
        paint.setFakeBoldText(false);
        // Size and typeface are set again because measuring the unit switched them to the unit's
        // values.
        paint.setTextSize(stepsTextSize);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "dincond-bold-webfont.ttf"));

        canvas.drawText(stepsText, stepsX, stepsY, paint);
        // 绘制单位 Y坐标与当前步数一样
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(unitTextSize);
        paint.setFakeBoldText(false);
        float unitX = stepsX + (stepsWidth + textGap);
        canvas.drawText(unitText, unitX, stepsY, paint);
    }

    // 绘制底部button
    private void drawButton(Canvas canvas) {
        // With no button text, no part of the button is drawn.
        if (TextUtils.isEmpty(buttonText)) {
            return;
        }
        paint.reset();
        // 画一个实心的圆角矩形
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(progressColor);
        // 计算矩形的边框宽度
        paint.setStrokeWidth(borderWidth);

        // The pill's bottom sits 7dp above the view's bottom edge.
        float left = centerX - (buttonWidth / 2f);
        float top = getHeight() - buttonHeight - DensityUtil.dp2px(getContext(), 7);
        float right = left + buttonWidth;
        float bottom = top + buttonHeight;
        // 绘制橘色圆角矩形
        canvas.drawRoundRect(new RectF(left, top, right, bottom), buttonWidth / 2f, buttonWidth / 2f, paint);

        //--以下绘制白色的边框 叠加在矩形上面--
        // 白色描边宽度
        float wStroke = strokeWidth;
        // The left arc's box is the buttonHeight square around the left cap, grown by wStroke on
        // every side.
        float gradientleft = centerX - (buttonWidth / 2f) - wStroke;
        float gradienttop = getHeight() - buttonHeight - DensityUtil.dp2px(getContext(), 7) - wStroke;
        float gradientright = left + buttonHeight + wStroke;
        float gradientbottom = top + buttonHeight + wStroke;

        // 绘制左边白色渐变弧线
        RectF gradientRect = new RectF(gradientleft, gradienttop, gradientright, gradientbottom);
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(wStroke * 2);
        // 设置径向白色渐变
        RadialGradient radialGradient = new RadialGradient(
                gradientleft + (buttonHeight / 2f), gradienttop + (buttonHeight / 2f),
                (buttonHeight / 2f) + (wStroke * 2) - 2,
                buttonGradient[0],
                buttonGradient[1],
                Shader.TileMode.CLAMP
        );

        paint.setShader(radialGradient);
        // 绘制白色圆弧
        canvas.drawArc(gradientRect, 90, 110, false, paint);

        // 绘制右侧白色断渐变弧线
        gradientleft = centerX + (buttonWidth / 2f) + wStroke;
        gradientright = gradientleft - buttonHeight - (2 * wStroke);
        gradientRect = new RectF(gradientright, gradienttop, gradientleft, gradientbottom);
        radialGradient = new RadialGradient(gradientleft - (buttonHeight / 2f), gradienttop + (buttonHeight / 2f), (buttonHeight / 2f) + (wStroke * 2) - 2, buttonGradient[0], buttonGradient[1], Shader.TileMode.CLAMP);
        paint.setShader(radialGradient);
        // 绘制弧线
        canvas.drawArc(gradientRect, -20, 110, false, paint);
        // 绘制直线部分
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FF6600"));
        // A vertical line stroked as wide as the straight span (buttonWidth - buttonHeight) paints
        // a horizontal band 2 * wStroke tall under the flat bottom edge, joining the two arcs. The
        // reset paint keeps butt caps, so the band ends exactly at the line's ends.
        float straightleft = left + (buttonHeight / 2);
        float straightright = (centerX + (buttonWidth / 2)) - (buttonHeight / 2);
        float straighttop = bottom + (wStroke * 2);
        paint.setStrokeWidth((straightright - straightleft));
        LinearGradient linearGradient = new LinearGradient(
                centerX, bottom,
                centerX, straighttop,
                Color.parseColor("#FFF9F5"),
                Color.parseColor("#FFFEFE"),
                Shader.TileMode.CLAMP
        );
        paint.setShader(linearGradient);
        // 绘制直线部分
        canvas.drawLine(centerX, bottom, centerX, straighttop, paint);

        if (!TextUtils.isEmpty(buttonText)) {
            // 画文字
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(buttonTextColor);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(buttonTextSize);
            float buttonTextX = centerX;
            // 计算文字底部Y坐标，减3是为了让文字纵向居中
            Rect buttonRect = new Rect();
            paint.getTextBounds(buttonText, 0, buttonText.length(), buttonRect);
            // The button's centre is at getHeight() - 7dp - buttonHeight / 2, and adding half the
            // text height puts the baseline so the glyphs straddle that centre.
            float buttonTextY = getHeight() - buttonHeight / 2f + buttonRect.height() / 2 - 3-DensityUtil.dp2px(getContext(), 7);
            canvas.drawText(buttonText, buttonTextX, buttonTextY, paint);
        }
    }

    /**
     * Run by a tap inside the button area; may be null.
     */
    private Runnable onButtonClick;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, and its result is returned as the view's own.
        return gestureDetector.onTouchEvent(event);
    }

    private GestureDetector gestureDetector;

    private void initGesture() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The hit area runs from the drawn button's top, 7dp above the bottom strip, down
                // to the view's bottom, as wide as the button.
                float y = e.getY();
                float x = e.getX();
                // 判断是否点击了按钮
                if (y > getHeight() - buttonHeight - DensityUtil.dp2px(getContext(), 7)) {
                    if (x >= centerX - buttonWidth / 2f && x <= centerX + buttonWidth / 2) {
                        if (onButtonClick != null) {
                            onButtonClick.run();
                        }
                    }
                }
                // Taps are consumed wherever they land.
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN lets the view receive the rest of the gesture; without it
                // onSingleTapUp would never fire.
                return true;
            }
        });
    }


    /**
     * Replaces the tap callback; passing null disables it.
     */
    public void setOnClickButtonListener(Runnable runnable) {
        this.onButtonClick = runnable;
    }

    /**
     * Empty or null hides the button drawing.
     */
    private String buttonText;
    /**
     * Empty or null hides both the number and the unit.
     */
    private String unitText;

    /**
     * Stores the passed arrays and texts and redraws. No relayout is requested because the
     * measured size does not depend on them. maxPercent becomes the maximum and percent the
     * current value for the progress arc. percentLabels must not be null, since drawScaleLabels
     * reads its length.
     */
    public void setData(int maxPercent, float percent, String desc, int[] colors, String[] percentLabels, String buttonText, String unitText, String emptyText) {
        this.maxSteps = maxPercent;
        this.currentSteps = percent;
        this.stepsText = desc;
        this.colors = colors;
        this.buttonText = buttonText;
        this.unitText = unitText;
        this.scaleLabels = percentLabels;
        this.emptyText = emptyText;
        invalidate();
    }

    /**
     * Returns the text last passed as desc to setData, or null before any call.
     */
    public String getSteps() {
        return this.stepsText;
    }
}
