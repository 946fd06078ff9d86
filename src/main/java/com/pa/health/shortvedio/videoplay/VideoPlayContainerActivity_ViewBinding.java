/*
 * Binds the activity's mViewPager to the view with id shortvideo_vp when constructed and clears it
 * on unbind. The lookup fails if that view is missing or is not a NoScrollViewPager, and a second
 * unbind throws because target is nulled on the first.
 */
package com.pa.health.shortvedio.videoplay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.shortvedio.R;
import com.cylevo.view.NoScrollViewPager;

public class VideoPlayContainerActivity_ViewBinding implements Unbinder {
  private VideoPlayContainerActivity target;

  @UiThread
  public VideoPlayContainerActivity_ViewBinding(VideoPlayContainerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shortvideo_vp, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
