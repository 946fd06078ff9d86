/*
 * Static helpers that animate a view: a slide-up fade-in built from view Animations, and property
 * animations on any float property or on both scale axes together.
 */
package com.dorlevo.reveal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {

    /**
     * @param view     view animation perform against
     * @param listener callback of animation
     */
    public static void slideInWithFade(View view, Animation.AnimationListener listener) {
        // Moves the view from 500 px below its laid-out position up to it, and fillAfter keeps it
        // at the end position once finished.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 500.0f, Animation.ABSOLUTE, 0);
        slideIn.setDuration(800);
        slideIn.setFillAfter(true);

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(800);

        // The listener is on the slide only, but both parts last 800 ms, so its end callback
        // coincides with the end of the fade.
        slideIn.setAnimationListener(listener);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(slideIn);
        animationSet.addAnimation(fadeIn);
        view.startAnimation(animationSet);
    }

    public static void animateFloatProperty(View view, String property, long duration, float... values) {
        if (view != null) {
            // Clears any running view Animation, such as the slide-in, so it does not combine with
            // the property animation.
            view.clearAnimation();
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
            animator.setDuration(duration);
            animator.start();
        }
    }

    public static void animateScale(View view, long duration, float... values) {
        if (view != null) {
            view.clearAnimation();
            ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", values);
            ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", values);

            AnimatorSet animatorSet = new AnimatorSet();
            // Both axes get the same values, so scaling stays proportional; with values 1f, 1.2f
            // the view grows 20% over the set's duration.
            animatorSet.play(animX).with(animY);

            animatorSet.setDuration(duration);
            animatorSet.start();
        }
    }

}
