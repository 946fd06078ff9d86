/*
 * Plays a one-shot follow animation on an icon: the view switches to the followed image, spins in
 * while fading up and growing, then shrinks to nothing. When the set ends it notifies the caller,
 * hides the view, restores the follow image and plays the scale animators backward, so the hidden
 * view returns to normal scale for its next use.
 */
package com.cylevo.shortvideo.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.cylevo.lib.R;

public class FollowAnimator {

    public static void playFollowAnimation(final ImageView view, final int duration, final FollowAnimCallback callback) {
        if (view == null) return;
        // Timeline: rotation, alpha and the 1 to 1.15 scale run together for 600 ms; once they
        // end, both shrink animators wait 300 ms and then run for 400 ms, so the whole set lasts
        // about 1300 ms.
        final AnimatorSet set = new AnimatorSet();
        view.setImageResource(R.drawable.shortvideo_icon_followed);
        final ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0f).setDuration(400);
        final ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0f).setDuration(400);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", -120f, 0f).setDuration(600);
        final ObjectAnimator accScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.15f).setDuration(600);
        final ObjectAnimator accScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.15f).setDuration(600);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f).setDuration(600);
        scaleX2.setStartDelay(300);
        scaleY2.setStartDelay(300);

        set.play(rotation).with(alpha).with(accScaleX).with(accScaleY).before(scaleX2).before(scaleY2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (callback != null) {
                    callback.onFinish();
                }
                // The callback runs before the view is hidden and reset, so at that point the view
                // still holds the followed image.
                view.setVisibility(View.INVISIBLE);
                view.setImageResource(R.drawable.shortvideo_icon_follow);
                // Reversing the shrink takes the scale from 0 back to 1.2 over 400 ms; the delayed
                // reverse of the grow animators then lands at 1, leaving the view at normal size.
                scaleY2.reverse();
                scaleX2.reverse();
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        accScaleX.reverse();
                        accScaleY.reverse();
                    }
                }, 400);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();

    }

    public interface FollowAnimCallback {
        void onFinish();
    }
}
