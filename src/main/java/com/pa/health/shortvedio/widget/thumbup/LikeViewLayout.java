/*
 * Tells single taps from double taps on this layout and, on request, pops a tilted like icon at
 * the last touch point. The icon first shrinks into place, then drifts up and fades, and is then
 * removed. onTouchEvent keeps a copy of every event and records each ACTION_UP time in a two-slot
 * window. It posts message 1 (single) or 2 (double) to a Handler, whose callback forwards them to
 * the LikeViewClickListener. A double tap cancels the pending single message. showLikeAtLastTouch
 * reads the kept event, and pending messages are dropped when the view is detached.
 */
package com.pa.health.shortvedio.widget.thumbup;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pa.health.shortvedio.R;

import java.util.Random;

/**
 * 点赞的容器布局类型，显示点赞动画
 */
public class LikeViewLayout extends FrameLayout {

    //时间数组
    private long[] clickTimes = new long[2];
    /**
     * Keeps a copy of the event passed to onTouchEvent only so showLikeAtLastTouch can read its x and y
     * later. It stays null until the first touch, and then no icon is shown.
     */
    private MotionEvent lastEvent;//上一次touch事件
    /**
     * May be null; the handler checks it before each callback, so taps that finish before
     * setOnLikeViewClickListener is called reach no one.
     */
    private LikeViewClickListener clickListener;
    /**
     * Created in init; message what 1 means a single tap and what 2 a double tap, and any other
     * value is consumed without effect.
     */
    private Handler handler;

    /**
     * Taken from the drawable's intrinsic size, so every icon has the same size and the margins in
     * addLikeView center it on the finger.
     */
    private int iconHeight, iconWidth;//图标大小
    private Drawable likeDrawable;

    public LikeViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public LikeViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every icon shares one drawable, and each icon gets its own LayoutParams sized to the
     * drawable's intrinsic width and height.
     */
    private void init() {
        //点赞按钮
        likeDrawable = getResources().getDrawable(R.drawable.shortvideo_icon_play_like_double_click);
        // Lets each icon be drawn beyond its own bounds while it is scaled up to 1.2, rotated, or
        // moved up by its translation.
        setClipChildren(false);
        iconWidth = likeDrawable.getIntrinsicWidth();
        iconHeight = likeDrawable.getIntrinsicHeight();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The callback returns true in every branch, so the message counts as handled even
                // when no listener is set.
                if (msg.what == 1) {//单击事件
                    if (clickListener != null) {
                        clickListener.onSingleClick();
                    }
                } else if (msg.what == 2) {//双击事件
                    if (clickListener != null) {
                        clickListener.onDoubleClick();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The previous copy is recycled before it is replaced, so only one obtained event is held
        // at a time.
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        // A copy is kept because the event passed in may be reused by the framework after dispatch
        // returns.
        lastEvent = MotionEvent.obtain(event);
        //判断touch事件类型
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //将数组中的数字往前移动，最后一位就是这次抬起的时间
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            // After the shift, slot 0 holds the previous ACTION_UP time and slot 1 holds this one;
            // on the very first release slot 0 is still 0, so it counts as a single tap.
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            // Example: releases at 1000 and 1250 ms give 250 <= 300, a double tap; releases at
            // 1000 and 1400 ms give 400, so a single-tap message is posted.
            if (SystemClock.uptimeMillis() - clickTimes[0] <= 300) {
                //双击时取消待处理的单击事件
                handler.removeMessages(1);
                // The double-tap message is delivered 150 ms later, through the same handler as
                // single taps.
                handler.sendEmptyMessageDelayed(2, 150);
            } else {
                // The 300 ms delay matches the double-tap window, so a second release inside the
                // window removes this message before it fires.
                handler.sendEmptyMessageDelayed(1, 300);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // A null token removes every pending click message, so the listener is not called
            // after the view leaves the window.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 在上一次touch的位置显示点赞
     */
    public void showLikeAtLastTouch() {
        if (lastEvent != null) {
            // The coordinates are relative to this layout, which matches the margins used to place
            // the icon.
            addLikeView(lastEvent.getX(), lastEvent.getY());
        }
    }

    public void setOnLikeViewClickListener(LikeViewClickListener listener) {
        clickListener = listener;
    }

    //添加点赞图标点赞动画开始
    private void addLikeView(float x, float y) {
        LayoutParams layoutParams = new LayoutParams(iconWidth, iconHeight);
        // Example: a 100x80 icon and a touch at (300, 500) give leftMargin 250 and topMargin 420,
        // so the icon's bottom edge sits at the finger and the icon is centered on it.
        layoutParams.leftMargin = (int) (x - iconWidth / 2);//调节点赞贴图和手指的x位置对齐
        layoutParams.topMargin = (int) (y - iconHeight);//调节点赞贴图和手指的y位置对齐
        ImageView imvLike = new ImageView(getContext());
        // MATRIX scale type is needed for the image matrix to take effect; postRotate without a
        // pivot turns the image about its top-left corner.
        imvLike.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(getRandomRotate());
        imvLike.setImageMatrix(matrix);
        imvLike.setImageDrawable(likeDrawable);
        // Every icon gets its own LayoutParams instance, so later calls do not move earlier icons.
        imvLike.setLayoutParams(layoutParams);
        addView(imvLike);
        //开始执行动画效果
        AnimatorSet scaleAnimatorSet = createScaleAnimator(imvLike);
        AnimatorSet alphaAnimatorSet = createFadeAnimator(imvLike);
        // The listener is attached right after start on the same thread, before the 100 ms
        // animation can end, so the fade is not missed.
        scaleAnimatorSet.start();
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The fade starts only when the pop ends, so each icon lives for about 600 ms in
                // total.
                alphaAnimatorSet.start();
            }
        });
        alphaAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the icon once the fade ends keeps repeated likes from piling up child
                // views.
                LikeViewLayout.this.removeView(imvLike);
            }
        });
    }

    /**
     * 添加点赞的时候的属性动画
     */
    private AnimatorSet createScaleAnimator(ImageView icon) {
        // Both axes shrink from 1.2 to 1 together over 100 ms, which gives the pop-in effect.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", new float[]{1.2f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", new float[]{1.2f, 1f});
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleX, scaleY);
        scaleAnimatorSet.setDuration(100L);
        return scaleAnimatorSet;
    }

    /**
     * 添加消失的时候的属性动画
     */
    private AnimatorSet createFadeAnimator(final ImageView icon) {
        // Over 500 ms, alpha drops from 1 to 0.1, both axes grow from 1 to 1.2, and the icon moves
        // 150 px up.
        ObjectAnimator fade = ObjectAnimator.ofFloat(icon, "alpha", new float[]{1f, 0.1f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", new float[]{1f, 1.2f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", new float[]{1f, 1.2f});
        ObjectAnimator moveY = ObjectAnimator.ofFloat(icon, "translationY", new float[]{0f, -150f});
        AnimatorSet fadeAnimatorSet = new AnimatorSet();
        fadeAnimatorSet.playTogether(fade, scaleX, scaleY, moveY);
        fadeAnimatorSet.setDuration(500L);
        return fadeAnimatorSet;
    }

    private float getRandomRotate() {
        // nextInt(20) yields 0 to 19, so the result is -10 to 9 degrees; for example, r = 3
        // returns -7.
        Random random = new Random();
        int r = random.nextInt(20);
        return r - 10;
    }

    /**
     * 设置点赞控件的点击事件
     */
    public interface LikeViewClickListener {

        /**
         * Called from the handler's callback when message 1 is delivered.
         */
        void onSingleClick();

        /**
         * Called from the handler's callback when message 2 is delivered.
         */
        void onDoubleClick();
    }
}
