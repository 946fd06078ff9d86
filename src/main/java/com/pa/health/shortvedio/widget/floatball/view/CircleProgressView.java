/*
 * Draws a filled circle with a progress arc on top, and animates the arc from empty to full over
 * animTime ms with a ValueAnimator while reporting to a ProgressListener. The CircleProgressBar
 * attributes set colors, widths, angles and duration. onMeasure passes a 150dp padding to
 * FloatBallParams.getMeasureSize, and onSizeChanged derives the center, radius and arc rectangle.
 * onDraw reads progressPercent, a 0 to 1 fraction that both the animator and setProgressPercent
 * write before invalidating. Pause and resume use Animator.pause on API 19+ and a saved play time
 * below that. Detaching from the window cancels the animator and drops it for good.
 */
package com.pa.health.shortvedio.widget.floatball.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.widget.floatball.util.FloatBallParams;
import com.cylevo.util.DensityUtil;

import java.lang.ref.WeakReference;

public class CircleProgressView extends View {

    private static final String TAG = CircleProgressView.class.getSimpleName();

    /**
     * initView and readAttributes read the context right away, during construction.
     */
    private WeakReference<Context> contextRef;
    /**
     * 150dp converted to pixels, used as the padding argument for both measured dimensions.
     */
    private int dpPadding;

    /**
     * Derived as progressPercent * maxValue on each animation frame; with a max of 100 and a
     * percent of 0.25 this is 25.
     */
    private float progressValue;
    private float maxValue;
    /**
     * The fraction of sweepAngle that is drawn, from 0 to 1.
     */
    private float progressPercent;
    private int arcColor;
    private float arcWidth;
    /**
     * Canvas angles run clockwise from 3 o'clock, so the default of 270 starts the arc at 12
     * o'clock.
     */
    private float startAngle;
    private float sweepAngle;
    private long animTime;
    private int bgArcColor;
    private float bgArcWidth;
    private float radius;
    private int centerBgColor;

    private Paint arcPaint;
    private Paint bgArcPaint;
    private RectF arcRect;
    private RectF bgArcRect;
    private Paint centerPaint;
    private Point center;

    private ValueAnimator animator;
    /**
     * Used only below API 19, where a pause is done by cancelling and a resume by seeking back to
     * this time.
     */
    private long pausedPlayTime;
    ProgressListener progressListener;

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        contextRef = new WeakReference<Context>(context);
        dpPadding = DensityUtil.dip2px(contextRef.get(), 150);
        // startAnimator replaces this animator, which is never started. Its only effect is to be
        // non-null, so the null checks pass until cancelAnim clears it.
        animator = new ValueAnimator();
        arcRect = new RectF();
        bgArcRect = new RectF();
        center = new Point();
        readAttributes(attrs);
        initPaints();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = contextRef.get().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        progressValue = typedArray.getFloat(R.styleable.CircleProgressBar_value, 0);
        maxValue = typedArray.getFloat(R.styleable.CircleProgressBar_maxValue, 100);
        animTime = typedArray.getInt(R.styleable.CircleProgressBar_animTime, 1000);
        arcColor = typedArray.getColor(R.styleable.CircleProgressBar_arcColors, Color.YELLOW);
        // The fallback of 15 is a raw pixel value, not dp.
        arcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_arcWidth, 15);
        startAngle = typedArray.getFloat(R.styleable.CircleProgressBar_startAngle, 270);
        sweepAngle = typedArray.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360);
        bgArcColor = typedArray.getColor(R.styleable.CircleProgressBar_bgArcColor, Color.WHITE);
        bgArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 15);
        centerBgColor = typedArray.getColor(R.styleable.CircleProgressBar_centerBackgroundColor, Color.WHITE);
        // The TypedArray has to be recycled after the last read and must not be used afterwards.
        typedArray.recycle();
    }

    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(true);
        bgArcPaint.setDither(true);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        centerPaint = new Paint();
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setAntiAlias(true);
        centerPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int xpad = dpPadding;
        int ypad = dpPadding;
        // Each dimension is resolved from its MeasureSpec together with the 150dp padding, then
        // both are applied with setMeasuredDimension.
        int width = FloatBallParams.getMeasureSize(widthMeasureSpec, xpad);
        int height = FloatBallParams.getMeasureSize(heightMeasureSpec, ypad);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);

        float strokeMax = Math.max(arcWidth, bgArcWidth);

        int displayRectWidth = w - getPaddingLeft() - getPaddingRight();
        int displyaRectHeight = h - getPaddingTop() - getPaddingBottom();
        radius = (Math.min(displayRectWidth - 2 * (int) strokeMax, displyaRectHeight - 2 * (int) strokeMax)) / 2;

        // Drawing uses half the width as the radius and the view center as the circle center: a
        // 300×300 view gives center (150,150) and radius 150.
        radius = w / 2;
        center.x = w / 2;
        center.y = h / 2;

        // The arc rectangle is inset by half the thicker stroke so the stroke stays inside the
        // circle. With a stroke of 15 on a 300×300 view it runs from (7.5,7.5) to (292.5,292.5).
        arcRect.left = (center.x - radius) + strokeMax / 2;
        arcRect.top = (center.y - radius) + strokeMax / 2;
        arcRect.right = (center.x + radius) - strokeMax / 2;
        arcRect.bottom = (center.y + radius) - strokeMax / 2;

        Log.d(TAG, "onSizeChanged: 控件大小 = (" + w + ", " + h + ")" +
                "圆心坐标 = " + center.toString() + ";" +
                "圆半径 = " + radius + ";" +
                "圆的外接矩形 = " + arcRect.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is drawn first so that the arc paints over it.
        drawCenter(canvas);
        drawArc(canvas);
    }

    //绘制圆心背景
    private void drawCenter(Canvas canvas) {
        centerPaint.setColor(centerBgColor);
        canvas.drawCircle(center.x, center.y, radius, centerPaint);
    }

    //绘制扇形
    private void drawArc(Canvas canvas) {
        // The canvas is rotated by startAngle so that angle 0 in drawArc lands on startAngle. The
        // sweep is sweepAngle * progressPercent, so 360 * 0.5 gives a 180° arc. restore undoes the
        // rotation for later drawing.
        canvas.save();
        float sweep = sweepAngle * progressPercent;
        canvas.rotate(startAngle, center.x, center.y);
        canvas.drawArc(arcRect, 0, sweep, false, arcPaint);
        canvas.restore();
    }

    /**
     * Does nothing after cancelAnim has nulled the animator. Otherwise it builds a new 0 to 1
     * animator with new listeners on each call and replaces the field.
     */
    private void startAnimator(float start, float end, long animTime) {
        if (animator == null) {
            return;
        }
        //此处按照百分比开始动画
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(animTime);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the fraction itself; progressValue and the listener get
                // the scaled value.
                progressPercent = (float) animation.getAnimatedValue();
                progressValue = progressPercent * maxValue;

                if (progressListener != null) {
                    progressListener.onProgressUpdate(progressValue);
                }

                invalidate();
            }
        });
        // onProgressStart fires on the initial start and again on every resume on API 19+.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "onAnimationStart--");
                if (progressListener != null) {
                    progressListener.onProgressStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //[注意]:执行完动画或调用cancle会回调--onAnimationEnd--
                Log.d(TAG, "执行完动画或调用cancle会回调--onAnimationEnd--");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(TAG, "onAnimationCancel--");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.d(TAG, "onAnimationRepeat--");
                if (progressListener != null) {
                    progressListener.onProgressRepeat();
                }
            }
        });

        // Below API 19 no pause listener is added: a pause there is a cancel, so onProgressPause
        // is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.addPauseListener(new Animator.AnimatorPauseListener() {
                @Override
                public void onAnimationPause(Animator animation) {
                    Log.d(TAG, "onAnimationPause--");
                    if (progressListener != null) {
                        progressListener.onProgressPause();
                    }
                }

                @Override
                public void onAnimationResume(Animator animation) {
                    Log.d(TAG, "onAnimationResume--");
                    if (progressListener != null) {
                        progressListener.onProgressStart();
                    }
                }
            });
        }

        animator.start();
    }

    public void setOnTimeProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * isStarted stays true while the animation is running or paused, so those cases resume. After
     * the animation ends, a new 0 to 1 run starts.
     */
    public void startAnim() {
        if (animator == null) {
            Log.e(TAG, "mAnimator is null--");
            return;
        }
        if (animator.isStarted()) {//已启动则恢复动画
            Log.d(TAG, "mAnimator isStarted--");
            resumeAnim();
        } else {
            if (progressPercent >= 360) {
                progressPercent = 0;
            }
            startAnimator(0, 1f, animTime);
        }
    }

    /**
     * Below API 19 the current play time is saved before cancelling so that resumeAnim can seek
     * back to it.
     */
    public void pauseAnim() {
        if (animator == null) {
            Log.e(TAG, "mAnimator is null--");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause();//两个动画版本互用pause暂停 API 19以上才可以使用
        } else {
            pausedPlayTime = animator.getCurrentPlayTime();//获取记录暂停时的动画所处位置
            animator.cancel();//不能用暂停，用停止先模
        }
    }

    private void resumeAnim() {
        if (animator == null) {
            Log.e(TAG, "mAnimator is null--");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.resume();//两个动画版本互用resume重新开始 API 19以上才可以使用
        } else {
            animator.setCurrentPlayTime(pausedPlayTime);//设置暂停位置
            animator.start();
        }
    }

    /**
     * Once the animator is null, startAnim, pauseAnim and resumeAnim only log, so this view cannot
     * animate again. This also happens after onDetachedFromWindow.
     */
    public void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            Log.d(TAG, "mAnimator 已释放--");
        } else {
            Log.e(TAG, "mAnimator is null--");
        }
    }

    //设置动画时长
    public void setAnimTime(long animTime) {
        // Applies only to the next fresh start, not to a running or paused animation.
        this.animTime = animTime;
    }

    //设置圆弧颜色和宽度
    public void setArcStyle(int color, float width) {
        // A width of 0 or less keeps the current width. The arc rectangle keeps the inset from the
        // last onSizeChanged, and the change shows on the next draw.
        if (width > 0)
            this.arcWidth = width;
        this.arcColor = color;
        // reset clears every earlier setting, so each property is applied again afterwards.
        arcPaint.reset();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
    }

    //设置背景圆弧
    public void setBgArcStyle(int color, int width) {
        if (width > 0)
            this.bgArcWidth = width;
        this.bgArcColor = color;
        bgArcPaint.reset();
        bgArcPaint.setAntiAlias(true);
        bgArcPaint.setDither(true);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    //圆心背景
    public void setBgCircleColor(int color) {
        this.centerBgColor = color;
        centerPaint.reset();
        centerPaint.setColor(centerBgColor);
        centerPaint.setAntiAlias(true);
        centerPaint.setDither(true);
    }

    //设置扇形的进度百分比(不启动动画的)
    public void setProgressPercent(int percent) {
        // percent is an int, so the clamped value is either 0 or 1: for example 3 gives 1 and -2
        // gives 0.
        progressPercent = percent > 1 ? 1 : percent < 0 ? 0 : percent;
        invalidate();
    }

    //获取扇形进度百分比
    public float getProgressPercent() {
        return progressPercent;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is cancelled before the view detaches, so no update can invalidate a
        // detached view.
        cancelAnim();//取消并释放动画
        super.onDetachedFromWindow();
    }

    // 计算方法: 进度百分比 = 当前进度值 ÷ 全部进度值
    public interface ProgressListener {
        public void onProgressStart();//进度开始

        public void onProgressUpdate(float progressValue);//进度更新

        public void onProgressPause();//进度暂停

        public void onProgressRepeat();//进度重复
    }
}
