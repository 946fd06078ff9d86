/*
 * Package-private holder for interpolator instances that are created once and shared statically,
 * plus an integer lerp.
 */
package com.pa.health.insurance.view.tablayout;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/** Shared interpolators and interpolation helper for tab animations. */
class TabAnimationUtils {
  final static Interpolator linearInterpolator = new LinearInterpolator();
  final static Interpolator fastOutSlowInInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
  final static Interpolator accelerateInterpolator = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
  final static Interpolator fastOutLinearInInterpolator = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
  final static Interpolator decelerateInterpolator = new DecelerateInterpolator();

  /**
   * Rounds the scaled distance and adds it to startValue, so lerp(10, 20, 0.25f) gives 10 +
   * round(2.5) = 13. A fraction of 0 returns startValue, 1 returns endValue, and values outside
   * 0..1 extrapolate.
   */
  static int lerp(int startValue, int endValue, float fraction) {
    return startValue + Math.round(fraction * (endValue - startValue));
  }

}
