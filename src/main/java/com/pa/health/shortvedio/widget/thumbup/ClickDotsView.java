/*
 * Draws six pink dots at 60-degree steps around the centre. A single progress value moves the dots
 * outward and then shrinks them. setCurrentProgress is the ObjectAnimator target, recomputing
 * distance and radius through a linear mapping before redrawing.
 */
package com.pa.health.shortvedio.widget.thumbup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ClickDotsView extends View {
    private float progress = 0;
    private Paint unusedPaint = new Paint();
    private int centerX, centerY;
    private float dotDistance = 0;
    private float dotRadius = 0;
    private float baseDotRadius;
    private float maxOffset;
    private Paint dotPaint = new Paint();
    public ClickDotsView(Context context) {
        super(context);
        initPaint();
    }

    public ClickDotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickDotsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFFFF1981);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w/2;
        centerY = h/2;
        baseDotRadius = 4f;
        // Keeps dots within the half-width with a margin of four base radii. For example, a width
        // of 100 gives centerX 50 and maxOffset 34.
        maxOffset = centerX - baseDotRadius*4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDots(canvas);
    }

    private void drawDots(Canvas canvas) {
        //一共画6个点
        for (int i=0; i<6; i++)
        {
            //正6边型角度
            canvas.drawCircle(
                    (int) (centerX + dotDistance * Math.cos(i * 60 * Math.PI / 180)),
                    (int) (centerY + dotDistance * Math.sin(i * 60 * Math.PI/180)),
                    dotRadius,
                    dotPaint);
        }
    }

    /**
     * dotDistance   点到中心的距离
     * maxOffset     最大偏移量
     * dotRadius     点大小
     * progress      当前进度 [0.0-1.0]
     */
    public void setCurrentProgress(float progress) {
        // Property "currentProgress" maps here by reflection, so the name must stay in step with
        // the animator.
        this.progress = progress;
        updateDots();
        postInvalidate();
    }
    /**
     * 点向外扩散，进度过0.7后点逐渐变小
     */
    private void updateDots() {
        if(progress < 0.3f)
        {
            // Fast phase: 80% of the travel over the first 30% of progress. For example, with
            // maxOffset 34, progress 0.15 gives 13.6.
            dotDistance = (float)lerp(progress, 0, 0.3f, 0, maxOffset*0.8f);
        } else
        {
            // Slow phase: the remaining 20% over progress 0.3 to 1.0, ending at maxOffset.
            dotDistance = (float)lerp(progress, 0.3f, 1.0f, maxOffset*0.8f, maxOffset);
        }
        if(progress < 0.7)
        {
            dotRadius = baseDotRadius;
        }else
        {
            // Radius shrinks from the base size to zero. For example, progress 0.85 gives 4 + 0.5
            // * (0 - 4) = 2.
            dotRadius = (float)lerp(progress, 0.7f, 1.0f, baseDotRadius, 0f);
        }
    }
    /**
     * 将progress从[inMin,inMax]线性映射到[outMin,outMax]
     */
    public static double lerp(double progress, double inMin, double inMax, double outMin, double outMax) {
        // The result is not clamped, so progress outside the input range extrapolates linearly
        // beyond the output range.
        return outMin + (progress - inMin) / (inMax - inMin) * (outMax - outMin);
    }
}
