/*
 * Binds the two views of VideoCollectionActivity by id in the ButterKnife style: the constructor
 * finds the required tab layout and view pager in the source view and assigns them, and unbind
 * clears both references.
 */
package com.pa.health.shortvedio.collection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pa.health.shortvedio.R;

public class VideoCollectionActivity_ViewBinding implements Unbinder {
  private VideoCollectionActivity target;

  @UiThread
  public VideoCollectionActivity_ViewBinding(VideoCollectionActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_collections, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCollectionActivity target = this.target;
    // A second unbind throws, because the first one already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
