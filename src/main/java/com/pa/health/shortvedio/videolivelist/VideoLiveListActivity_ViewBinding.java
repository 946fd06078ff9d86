/*
 * Butter Knife binding for VideoLiveListActivity. The constructor finds the tab layout and the
 * view pager in the source view and assigns them to the activity's fields. It throws if either
 * view is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.pa.health.shortvedio.videolivelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.shortvedio.R;
import com.pa.health.usercenter.view.PaTabLayout;

public class VideoLiveListActivity_ViewBinding implements Unbinder {
  private VideoLiveListActivity target;

  @UiThread
  public VideoLiveListActivity_ViewBinding(VideoLiveListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_videoAndLive, "field 'mTabLayout'", PaTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLiveListActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call fails fast instead of clearing
    // twice.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
