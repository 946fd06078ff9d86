/*
 * Plays a one-shot follow animation on an icon. It swaps in the followed drawable, spins and fades
 * the icon in while growing it slightly, then shrinks it away. At the end it hides the icon and
 * restores the unfollowed drawable, and an optional listener is told that the whole set has
 * finished.
 */
package com.pa.health.shortvedio.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.pa.health.shortvedio.R;

public class FollowAnimator {
    public interface OnAnimationEndListener {
        void onAnimationEnd2();
    }

    public static void playFollowAnimation(ImageView view, int time, OnAnimationEndListener listener) {
        // A null view returns before anything starts, so the listener is never called.
        if (view == null)  return;
        final AnimatorSet animatorSet = new AnimatorSet();
        view.setImageResource(R.drawable.shortvideo_icon_followed);
        // These shrink from 1.2 to 0 over 400 ms and are chained after the first group below.
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0.0f).setDuration(400);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0.0f).setDuration(400);

        //+、->、x，达到一定的缩放比例
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", -120f, 0f).setDuration(600);
        final ObjectAnimator scaleXGrow = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.15f).setDuration(600);
        final ObjectAnimator scaleYGrow = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.15f).setDuration(600);
        // 透明度
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f).setDuration(600);
        // before() starts the shrink when the 600 ms group ends, and this delay adds 300 ms, so
        // the icon is gone at about 600 + 300 + 400 = 1300 ms.
        scaleX.setStartDelay(300);
        scaleY.setStartDelay(300);

        // The rotation, alpha and both grow animators start together, and both shrink animators
        // follow them.
        animatorSet.play(animator).with(alpha).with(scaleXGrow).with(scaleYGrow)
                .before(scaleX).before(scaleY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener runs before the view is hidden, so any visibility it sets here is
                // overwritten by INVISIBLE.
                if (listener != null) {
                    listener.onAnimationEnd2();
                }
                view.setVisibility(View.INVISIBLE);
                view.setImageResource(R.drawable.shortvideo_icon_follow);
                //还原animation
                scaleY.reverse();
                scaleX.reverse();
                scaleXGrow.reverse();
                scaleYGrow.reverse();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }
}
