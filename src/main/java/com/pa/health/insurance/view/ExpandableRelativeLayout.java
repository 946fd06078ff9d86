/*
 * Animates a RelativeLayout vertically whenever its visibility is set: showing slides it from its
 * current offset back to rest, and hiding slides it down by its own height. ExpandAnimation writes
 * the current vertical fraction into animRatio on every frame, so a reversal mid-animation starts
 * where the previous one stopped. The shared animation listener and onSizeChanged report the space
 * the layout now occupies to an OnVisibilityChangedListener: 0 when hiding starts, the full height
 * when showing ends, and new heights on later resizes while visible.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.cylevo.util.LogUtil;

/**
 * 可展开布局
 * <p/>
 * 显示或隐藏时带平移动画
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    /**
     * 动画Ratio
     */
    private float animRatio = 1.0f;

    /**
     * 可见性变化监听
     */
    private ExpandableRelativeLayout.OnVisibilityChangedListener listener;

    /**
     * 高度
     */
    private int lastHeight;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // lastHeight stays 0 until an expand animation has ended with a listener set, so resizes
        // are reported only after that, only while visible, and only when the height really
        // changes.
        if (getVisibility() == VISIBLE && lastHeight != 0 && lastHeight != h && listener != null) {
            LogUtil.log("onSizeChanged " + " h=" + h);
            lastHeight = h;
            listener.onChanged(lastHeight);
        }
    }

    /**
     * 展开ANIMATION
     */
    class ExpandAnimation extends TranslateAnimation {
        /**
         * Start and end Y fractions, relative to the view's own height, used to derive animRatio.
         */
        private float fromValue;
        private float toValue;

        ExpandAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
            super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
            this.toValue = toYValue;
            this.fromValue = fromYValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear in the interpolated time: going from 1.0 to 0.0, an interpolated time of 0.5
            // leaves 0.5, which becomes the starting offset if visibility is set again.
            animRatio = fromValue + (toValue - fromValue) * interpolatedTime;
        }
    }

    /**
     * 展开/伸缩布局变化监听
     */
    Animation.AnimationListener visibilityAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // A hide reports 0 as soon as the animation begins, rather than when it finishes.
            if (getVisibility() == GONE) {
                if (listener != null) listener.onChanged(0);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (getVisibility() == VISIBLE) {
                if (listener != null) {
                    // Recording the height here is what enables onSizeChanged reporting
                    // afterwards.
                    lastHeight = getHeight();
                    listener.onChanged(getHeight());
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    /**
     * 描述： 展开和伸缩－－－－－－－－－－带动画效果
     */
    @Override
    public void setVisibility(int visibility) {
        Animation animation;
        if (visibility == VISIBLE) {
            // Y moves from animRatio, which is 1.0 before any animation has run, to 0, which is
            // the resting place.
            animation = new ExpandAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, animRatio, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            animation.setAnimationListener(visibilityAnimListener);
            startAnimation(animation);
        } else {
            // Any value other than VISIBLE, INVISIBLE included, slides down to 1.0, one full
            // height.
            animation = new ExpandAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, animRatio, Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(300);
            animation.setAnimationListener(visibilityAnimListener);
            startAnimation(animation);
        }

        // The new visibility is applied right after the animation starts, not when it ends.
        super.setVisibility(visibility);
    }

    public void setOnVisibilityChangedListener(ExpandableRelativeLayout.OnVisibilityChangedListener listener) {
        this.listener = listener;
    }

    public interface OnVisibilityChangedListener {
        void onChanged(int height);
    }

}
