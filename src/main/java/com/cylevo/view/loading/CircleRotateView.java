/*
 * A self-drawn progress indicator that either spins a growing and shrinking arc or, on success,
 * traces a circle and then a check mark. showLoading sets state 0, and onDraw then moves the arc a
 * fixed step each frame and calls invalidate() to ask for the next one. showSuccess sets state 1
 * and runs two chained ValueAnimators whose progress values onDraw reads to cut partial segments
 * with a shared PathMeasure. resetState clears the angles, progress values and paths that both
 * modes share, so each mode starts from the same point.
 */
package com.cylevo.view.loading;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleRotateView extends View {

    private int radius = 20;        //园弧半径
    private int strokeWidth = 2;    //圆环宽度
    private int color = Color.parseColor("#FFFFFF");

    /**
     * Any value other than 0 or 1, including the initial -1, makes onDraw draw nothing until
     * showLoading or showSuccess is called.
     */
    private int state = -1;    //0：转圈状态,1：显示对号状态
    private Paint paint;    //画笔
    private RectF arcRect;    //圆弧边界
    private int arcStart = -90;     //园弧开始角度
    private int cycleStart = -90;   //本轮弧线的起始角度
    /**
     * While spinning it moves between 20 and a little over 300 degrees; onDraw changes it by 6 per
     * frame.
     */
    private int sweep = 20;       //结束角度与开始角度之间的距离
    private int rotation = 0;   //旋转角度
    private AnimatorSet animatorSet;
    private float circleProgress;   //圆环绘制进度
    private float checkProgress;    //对号路径绘制进度
    private Path circlePath;
    private PathMeasure pathMeasure;
    private Path circleSegment;
    private Path checkPath;
    private Path checkSegment;
    private float centerX;
    private float centerY;

    public CircleRotateView(Context context) {
        this(context, null);
    }

    public CircleRotateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRotateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both sizes start as dp values and are replaced here by pixel values, so everything after
        // init, including the measured size 2 × radius + strokeWidth, is in pixels.
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());

        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeCap(Paint.Cap.ROUND);//结尾处为半圆
        paint.setColor(color);

        circlePath = new Path();
        arcRect = new RectF();
        checkPath = new Path();
        pathMeasure = new PathMeasure();
        circleSegment = new Path();
        checkSegment = new Path();
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置View的大小为相应组件的大小
        int diameter = radius * 2 + strokeWidth;
        int contentWidth = diameter + getPaddingLeft() + getPaddingRight();
        int contentHeight = diameter + getPaddingTop() + getPaddingBottom();

        int measuredWidth = measureSize(widthMeasureSpec, contentWidth);
        int measuredHeight = measureSize(heightMeasureSpec, contentHeight);

        // The center is kept relative to the padded content area, because onDraw translates the
        // canvas by the left and top padding before using it.
        centerX = (measuredWidth - getPaddingLeft() - getPaddingRight())/ 2f;
        centerY = (measuredHeight - getPaddingTop() - getPaddingBottom())/ 2f;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureSize(int measureSpec, int contentSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int measuredSize;
        // EXACTLY takes the parent's size, AT_MOST caps the content size at the limit, and
        // UNSPECIFIED uses the content size as is.
        if (mode == MeasureSpec.EXACTLY) {
            measuredSize = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            measuredSize = Math.min(contentSize, size);
        } else {
            measuredSize = contentSize;
        }
        return measuredSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int baseRote = 6;
        // The arc moves in cycles. While arcStart still equals cycleStart, only the end grows.
        // With the defaults, sweep goes 20, 26, … and reaches 302 on frame 47.
        if (state == 0) {
            if (arcStart == cycleStart) {
                sweep = sweep + baseRote;
            }
            // Once the end has stopped, the start advances 6 while sweep shrinks 6, so the far end
            // stays still and the tail catches up until sweep stops shrinking at 20.
            if (sweep >= 300 || arcStart > cycleStart) {
                arcStart = arcStart + baseRote;
                if (sweep > 20) {
                    sweep = sweep - baseRote;
                }
            }
            // After the start has travelled more than 300 degrees past the cycle's start, a new
            // cycle begins from the current angle. For example, cycleStart -90 resets once
            // arcStart reaches 216. The modulo keeps the angle below 360.
            if (arcStart > cycleStart + 300) {
                arcStart = arcStart % 360;
                cycleStart = arcStart;
                sweep = 20;
            }

            // The whole canvas also turns 8 degrees per frame about the center, on top of the
            // arc's own motion. Speed therefore depends on the frame rate, not on elapsed time.
            rotation = rotation % 360;
            rotation += baseRote+2;
            canvas.rotate(rotation, centerX, centerY);
            // Insetting by half the stroke width keeps the stroke inside the content area. Integer
            // division drops the half pixel of an odd width.
            arcRect.left = strokeWidth / 2;
            arcRect.top = strokeWidth / 2;
            arcRect.right = getWidth() - getPaddingLeft() - getPaddingRight() - strokeWidth / 2;
            arcRect.bottom = getHeight() - getPaddingTop() - getPaddingBottom() - strokeWidth / 2;
            canvas.drawArc(arcRect, arcStart, sweep, false, paint);
            // Requesting another draw from inside onDraw keeps the spinner running for as long as
            // state stays 0.
            invalidate();
        }
        if(state == 1) {
            circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            pathMeasure.setPath(circlePath, true);
            // Only the length circleProgress × circumference of the first contour is copied into
            // circleSegment, so the ring grows as the circle animator advances.
            pathMeasure.getSegment(0, circleProgress * pathMeasure.getLength(), circleSegment, true);
            canvas.save();
            // The quarter turn counter-clockwise moves where the growing ring starts. It is undone
            // by restore only once the ring is complete, so the check mark is drawn unrotated.
            canvas.rotate(-90, centerX, centerY);
            canvas.drawPath(circleSegment, paint);
            if (circleProgress == 1f) {
                canvas.restore();
                pathMeasure.nextContour();
                // The check-mark corners are fixed fractions of the full view size computed in
                // integer math. For a 48-pixel-wide view, 48 × 7 / 24 gives x = 14 for the first
                // point.
                checkPath.moveTo(getWidth() * 7 / 24, getHeight() / 2);
                checkPath.lineTo(getWidth() * 11 / 24, getHeight() * 17 / 24);
                checkPath.lineTo(getWidth() * 18 / 24, getHeight() * 5 / 12);
                pathMeasure.setPath(checkPath, false);
                pathMeasure.getSegment(0, checkProgress * pathMeasure.getLength(), checkSegment, true);
                canvas.drawPath(checkSegment, paint);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void resetState() {
        arcStart = -90;
        cycleStart = -90;
        sweep = 20;
        rotation = 0;
        circleProgress = 0;
        checkProgress = 0;
        circlePath.reset();
        checkPath.reset();
        circleSegment.reset();
        checkSegment.reset();
    }

    /**
     * Besides restarting the spinner, this stops any success sequence still running so its
     * listeners no longer update progress or fire its callback.
     */
    public void showLoading() {
        state = 0;
        resetState();
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.setDuration(0);
            animatorSet.cancel();
        }
        invalidate();
    }

    /**
     * The circle is traced over 500 ms and then the check mark over 300 ms. The callback runs on
     * the check animator's final update, when its value equals 1.
     */
    public void showSuccess(final Runnable callback) {
        resetState();
        state = 1;

        //画圆动画
        ValueAnimator circleAnimator = ValueAnimator.ofFloat(0, 1f);
        circleAnimator.setDuration(500);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        //画对号动画
        ValueAnimator checkAnimator = ValueAnimator.ofFloat(0, 1f);
        checkAnimator.setDuration(300);
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                checkProgress = (float) animation.getAnimatedValue();
                invalidate();
                if (checkProgress == 1) {
                    if (null != callback) {
                        callback.run();
                    }
                }

            }
        });
        animatorSet = new AnimatorSet();
        // after() makes the check animation wait until the circle animation has finished, so
        // onDraw never has a nonzero checkProgress before circleProgress reaches 1.
        animatorSet.play(checkAnimator).after(circleAnimator);
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the sequence here keeps its update listeners from invalidating a detached view
        // or running the success callback after removal.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.setDuration(0);
            animatorSet.cancel();
        }
    }
}
