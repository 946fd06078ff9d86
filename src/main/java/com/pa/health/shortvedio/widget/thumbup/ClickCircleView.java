/*
 * Draws an expanding pink ring for the like effect. A filled outer disc is painted into an
 * offscreen bitmap, and a cleared inner disc is then punched out of it. The two radius fractions
 * are set through setters whose names match the ObjectAnimator property names used by the like
 * animation.
 */
package com.pa.health.shortvedio.widget.thumbup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ClickCircleView extends View {
    private int halfSize;
    private Paint circlePaint = new Paint();
    private Paint clearPaint = new Paint();
    private Canvas canvas;
    private Bitmap bitmap;
    private float innerRadiusProgress = 0;  //内圆的变大的比例
    private float outerRadiusProgress = 0;  //外圆的变大的比例
    public ClickCircleView(Context context) {
        super(context);
        initPaints();
    }

    public ClickCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ClickCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
    private void initPaints() {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(0xFFFF1981);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii are fractions of half the width, so a progress of 1 reaches the view's edge
        // horizontally.
        this.halfSize = w/2;
        //bitmap 宽和高都是 getWidth
        bitmap = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //每次绘制前都先透明背景并清除画板
        this.canvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);
        this.canvas.drawCircle(getWidth()/2, getHeight()/2, halfSize*outerRadiusProgress, circlePaint);
        // Leaves a ring between the two radii. For example, width 100, outer 1.0 and inner 0.6
        // give a ring from radius 30 to 50; once inner reaches outer, nothing is visible.
        this.canvas.drawCircle(getWidth()/2, getHeight()/2, halfSize*innerRadiusProgress, clearPaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

   /**
    * 设置内圆（镂空部分）半径比例
    */
    public void setInnerCircleRadiusProgress(float progress) {
        // Reached by reflection from ObjectAnimator as property "innerCircleRadiusProgress", so
        // renaming the method breaks the animation.
        this.innerRadiusProgress = progress;
        // 重绘函数，但不是立刻调用，频繁调用会不停执行onDraw()函数
        postInvalidate();
    }
    /**
     * 设置外层彩色圆圈半径比例
     */
    public void setOuterCircleRadiusProgress(float progress) {
        // Matches the "outerCircleRadiusProgress" property name; postInvalidate lets this be
        // called from any thread.
        this.outerRadiusProgress = progress;
        postInvalidate();
    }
}
