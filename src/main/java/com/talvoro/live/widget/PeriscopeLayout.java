/*
 * Floating-icon layout: each addIcon call adds an ImageView with one of four colored drawables at
 * the bottom-right, fades and scales it in over 200 ms, then moves it for 5000 ms along a random
 * cubic Bézier path to a random x at the top while fading it out, and removes it when the
 * animation ends. The measured size cached in onMeasure sets the start point and random control
 * points, so icons must only be added after measurement. Children are not clipped, so icons can
 * draw outside the bounds; detaching removes any icons still present.
 */
package com.talvoro.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.talvoro.live.R;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * One of these four is picked at random per icon to vary the pacing of its whole animation.
     */
    private Interpolator[] interpolators;

    private Drawable[] icons;
    private int iconHeight;
    private int iconWidth;
    private int viewHeight;
    private int viewWidth;
    private Random random = new Random();
    private LayoutParams iconLayoutParams;
    private int bottomMargin = 0;
    /**
     * bottomMargin is set on each addIcon from the orientation and also offsets the Bézier start
     * point.
     */
    private int iconPadding = 0;

    public PeriscopeLayout(Context context) {
        super(context);
        initIcons();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcons();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIcons();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initIcons();
    }

    private void initIcons() {
        iconPadding = DensityUtil.dp2px(getContext(), 3);

        setClipChildren(false);
        icons = new Drawable[4];
        Drawable red = getResources().getDrawable(R.mipmap.live_ic_red);
        Drawable yellow = getResources().getDrawable(R.mipmap.live_ic_yellow);
        Drawable purple = getResources().getDrawable(R.mipmap.live_ic_purples);
        Drawable green = getResources().getDrawable(R.mipmap.live_ic_green);
        icons[0] = red;
        icons[1] = yellow;
        icons[2] = purple;
        icons[3] = green;

        // Icon size is taken from the red drawable and used for every icon's layout params.
        iconHeight = red.getIntrinsicHeight();
        iconWidth = red.getIntrinsicWidth();
        // One LayoutParams object is shared by all icons and updated in place by addIcon.
        iconLayoutParams = new LayoutParams(iconWidth, iconHeight);
        iconLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        iconLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        iconLayoutParams.rightMargin = iconWidth / 4;

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void addIcon(boolean isPortrait) {
        if (isPortrait) {
            // 60 dp in portrait and 18 dp in landscape, converted to pixels; the same margin
            // shifts the path's start point.
            this.bottomMargin = DensityUtil.dp2px(getContext(),60);
        } else {
            this.bottomMargin = DensityUtil.dp2px(getContext(),18);
        }
        iconLayoutParams.bottomMargin = bottomMargin;

        ImageView imageView = new ImageView(getContext());
        // nextInt(4) picks each of the four drawables with equal chance.
        imageView.setImageDrawable(icons[random.nextInt(4)]);
        imageView.setLayoutParams(iconLayoutParams);
        imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        addView(imageView);

        Animator animator = createAnimator(imageView);
        // Removing the view on end keeps finished icons from piling up in the layout.
        animator.addListener(new RemoveViewOnEnd(imageView, this));
        animator.start();
    }

    private Animator createAnimator(View v) {
        AnimatorSet enter = createAlphaScaleSet(v);
        ValueAnimator position = createPathAnimator(v);

        AnimatorSet set = new AnimatorSet();
        // The second playSequentially call orders enter before position; the randomly chosen
        // interpolator is then set on the whole set.
        set.playSequentially(enter);
        set.playSequentially(enter, position);
        set.setInterpolator(interpolators[random.nextInt(4)]);
        set.setTarget(v);
        return set;
    }

    private AnimatorSet createAlphaScaleSet(View v) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.2f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(200);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        enter.setTarget(v);
        return enter;
    }

    private ValueAnimator createPathAnimator(View v) {
        // Start is the icon's resting top-left: for a 1080×1920 view, an 80 px icon and a 180 px
        // margin it is (1080-80-20, 1920-80-180) = (980, 1660). End x is random in 0..width
        // inclusive at y 0; the first control point's y is limited to the upper half, the second's
        // to the full height.
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(randomPoint(2), randomPoint(1)),
                new PointF(viewWidth - iconWidth - iconWidth / 4, viewHeight - iconHeight - bottomMargin),
                new PointF(random.nextInt(Math.abs(getWidth()) + 1), 0));
        animator.addUpdateListener(new PositionUpdater(v));
        animator.setTarget(v);
        animator.setDuration(5000);

        LogUtil.d("XDL","width: "+getWidth()+",height: "+getHeight());
        LogUtil.d("XDL","MeasuredWidth: "+getMeasuredWidth()+",MeasuredHeight: "+getMeasuredHeight());
        return animator;
    }

    /**
     * b divides only y, so b = 2 keeps the point in the upper half. nextInt needs a positive
     * bound, so a zero measured width or height throws.
     */
    private PointF randomPoint(int b) {
        PointF point = new PointF();
        point.x = random.nextInt(Math.abs(viewWidth));
        point.y = random.nextInt(Math.abs(viewHeight)) / b;
        return point;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any icons still on screen when the layout leaves the window.
        removeAllViews();
    }

    /**
     * Holds the icon and its parent so the finished icon is removed from the layout it was added
     * to.
     */
    private static class RemoveViewOnEnd extends AnimatorListenerAdapter {
        private View view;
        private ViewGroup parent;

        public RemoveViewOnEnd(View view, ViewGroup parent) {
            this.view = view;
            this.parent = parent;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            parent.removeView(view);
        }
    }

    private static class PositionUpdater implements ValueAnimator.AnimatorUpdateListener {
        private View view;

        public PositionUpdater(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is the Bézier point from BezierEvaluator, and setX/setY place the icon's
            // top-left there; alpha then runs from 1 to 0 with the path's fraction, taking over
            // from the entry animation's final alpha of 1.
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);
            // fade out as the animation progresses
            view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }
}
