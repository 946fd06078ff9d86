/*
 * A RelativeLayout that slides vertically in or out whenever its visibility changes and reports
 * its height to a listener. setVisibility starts a translate animation from the current offset
 * fraction to 0 when shown or 1 when hidden, then applies the new visibility, so the animation
 * callbacks see the new state. ExpandAnimation updates animatedHeight on every frame, letting a
 * reversal partway start from where the last slide stopped. Height is reported as 0 when a slide
 * to GONE starts, as the measured height when a show ends, and on later size changes while
 * visible.
 */
package com.pa.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.cylevo.util.LogUtil;

public class ExpandableRelativeLayout extends RelativeLayout {


    /** 高*/
    private int height;

    /**动画当前的纵向偏移比例*/
    private float animatedHeight = 1f;
    private OnVisibilityChangedListener listener;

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

        // Fires only after a finished show has stored a nonzero height and only when a listener is
        // set; without a listener the stored height is not updated either.
        if(this.getVisibility()==VISIBLE && height!=0 && height!= h){
            if(listener!=null) {
                LogUtil.log("onSizeChanged  h="+h);
                this.height = h;
                listener.onHeightChanged(height);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if(visibility==VISIBLE) {
            // Y values are fractions of the view's own height, so sliding from the current offset
            // to 0 brings the content back to its laid-out position.
            ExpandAnimation expandAni = new ExpandAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    animatedHeight, Animation.RELATIVE_TO_SELF, 0);
            expandAni.setDuration(300);
            expandAni.setAnimationListener(animationListener);
            startAnimation(expandAni);
        }else{
            // Any value other than VISIBLE, INVISIBLE included, slides the content down by its
            // full height, but only GONE reports 0 at the start.
            ExpandAnimation expandAni = new ExpandAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    animatedHeight, Animation.RELATIVE_TO_SELF, 1);
            expandAni.setDuration(300);
            expandAni.setAnimationListener(animationListener);
            startAnimation(expandAni);
        }
        // Applied after startAnimation so the listener's visibility checks read the new value when
        // the animation starts and ends.
        super.setVisibility(visibility);
    }


    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if(getVisibility()== GONE && listener!=null){
                listener.onHeightChanged(0);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(getVisibility()== VISIBLE && listener!=null){
                // Storing the height here is what enables reporting from onSizeChanged.
                height = getHeight();
                listener.onHeightChanged(getHeight());
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    class ExpandAnimation extends TranslateAnimation {

        private float startHeight;

        private float  endHeight;

        ExpandAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue,
                        int toYType, float toYValue) {
            super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
            this.endHeight = toYValue;
            this.startHeight = fromYValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear in interpolatedTime, e.g. from 1 to 0 at 0.25 gives 0.75; if visibility flips
            // at that moment the next slide starts from 0.75.
            animatedHeight =   ((endHeight - startHeight) * interpolatedTime + startHeight);
        }
    }

    /**
     * 可见性变化监听器
     *
     */
    public interface OnVisibilityChangedListener{
        void onHeightChanged(int height);
    }

    /**
     * 可见性切换监听
     */
    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
    }
}
