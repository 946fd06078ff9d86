/*
 * View that draws a horizontal pill-shaped progress bar. onMeasure stores the final size in
 * fields, and onDraw reads them to paint a full-width rounded background. Over it, onDraw paints a
 * rounded foreground whose width scales with currentCount divided by maxCount. Set maxCount and
 * the colours before progress, because setCurrentCount clamps against maxCount and redraws at
 * once.
 */
package com.cylevo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

public class CircleProgressBar extends View {
    /**
     * A new Paint is created on every draw, so no paint state carries over between frames.
     */
    private Paint paint;//画笔
    private float currentCount;//当前进度
    /**
     * Stays 0 until setMaxCount is called; setCurrentCount clamps against it and onDraw divides by
     * it.
     */
    private float maxCount;//最大进度
    /**
     * Colour ints default to 0, which is fully transparent until a setter runs.
     */
    private int bgColor;//进度条背景色
    private int color;//当前进度颜色
    /**
     * Written only by onMeasure and read by onDraw, so drawing uses the last measured size.
     */
    private int measuredHeight;//控件最终高
    private int measuredWidth;//控件最终宽
    private Context context;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CircleProgressBar(Context context) {
        super(context);
        this.context = context;
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public double getMaxCount() {
        return maxCount;
    }

    /**
     * 进度条背景色
     *
     * @param bgColor
     */
    public void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * 当前进度条颜色
     *
     * @param color
     */
    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    /**
     * 当前进度
     *
     * @param count
     */
    public void setCurrentCount(float count) {
        // Clamps only from above: with max 100, a count of 150 becomes 100, while negative values
        // pass through. invalidate then schedules onDraw.
        currentCount = count > maxCount ? maxCount : count;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //创建画笔
        paint = new Paint();
        //设置抗锯齿
        paint.setAntiAlias(true);
        //设置颜色
        paint.setColor(Color.BLACK);

        final int px2 = 2;//可能有出现进度条显示不全的情况，这里做了偏移处理，2px的偏移
        //画外层
        int px20 = measuredHeight / 2;//设置两端为半圆
        paint.setColor(bgColor);//设置背景色
        /**
         * 绘制一个圆角的Rect
         * 参数：
         *      LTRB(相当于一个矩形，参数为:left,top,right,bottom)
         *      rx 圆角的x方向的半径
         *      ry 圆角的y方向的半径
         *      paint 画笔
         */
        RectF rectFBg = new RectF(px2, px2, measuredWidth - px2, measuredHeight - px2);
        // The corner radius is half the measured height, which rounds both ends; a height of 40
        // gives a radius of 20 on a rect inset by 2 px on every side.
        canvas.drawRoundRect(rectFBg, px20, px20, paint);//绘制一个进度条背景

        //画当前进度
        float v = currentCount / maxCount;//当前进度占最大进度的比例
        // The right edge scales the inset width: width 300 and a ratio of 0.5 give a right edge of
        // 149, with the left edge fixed at 2.
        RectF rectCurrent = new RectF(px2, px2, (measuredWidth - px2) * v, measuredHeight - px2);

        // At zero progress the foreground is painted transparent, so no sliver of colour shows.
        if (v != 0) {
            paint.setColor(color);
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        canvas.drawRoundRect(rectCurrent, px20, px20, paint);
    }


    /**
     * Rounds half away from zero: 20 dp at density 2.75 gives 55 + 0.5, truncated to 55.
     */
    private int dpToPx(int dp) {
        int result;
        result = (int)
                ((float) dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5F :
                        -0.5F));
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // heightMode is read from the width spec and widthMode from the height spec; the branches
        // below rely on exactly this pairing.
        int heightMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int size1 = MeasureSpec.getSize(heightMeasureSpec);

        // Width takes the spec size under AT_MOST or EXACTLY, and becomes 0 when unspecified.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
            measuredWidth = size;
        } else {
            measuredWidth = 0;
        }

        // Height falls back to a fixed 20 dp unless the spec is EXACTLY.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            measuredHeight = dpToPx(20);
        } else {
            measuredHeight = size1;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
