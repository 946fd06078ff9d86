package com.pa.health.insurance.view.tablayout;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.d.a.a.c;

/** Shared interpolators and interpolation helper for tab animations. */
class TabAnimationUtils {
  final static Interpolator linearInterpolator = new LinearInterpolator();
  final static Interpolator fastOutSlowInInterpolator = new androidx.d.a.a.b_2();
  final static Interpolator accelerateInterpolator = new androidx.d.a.a.a_2();
  final static Interpolator fastOutLinearInInterpolator = new c();
  final static Interpolator decelerateInterpolator = new DecelerateInterpolator();

  /**
   * The scaled difference is rounded. lerp(10, 20, 0.25f) = 10 + round(2.5) = 13. A fraction of 0
   * gives startValue and 1 gives endValue.
   */
  static int lerp(int startValue, int endValue, float fraction) {
    return startValue + Math.round(fraction * (endValue - startValue));
  }

}
