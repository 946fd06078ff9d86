/*
 * Binds VideoCategoryFragment's tab layout, pager and error view from the inflated layout and
 * clears all three in unbind; the constructor runs first, and unbind may run only once.
 */
package com.pa.health.shortvedio.videolist.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.widget.NoHorizontalScrollViewPager;
import com.cylevo.view.NewPageNullOrErrorView;

public class VideoCategoryFragment_ViewBinding implements Unbinder {
  private VideoCategoryFragment target;

  @UiThread
  public VideoCategoryFragment_ViewBinding(VideoCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.video_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mNoHorizontalScrollViewPager = Utils.findRequiredViewAsType(source, R.id.vp_list_catogory, "field 'mNoHorizontalScrollViewPager'", NoHorizontalScrollViewPager.class);
    target.mPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.error_page_view, "field 'mPageNullOrErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryFragment target = this.target;
    // Because target was set to null by the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of the destroyed layout.
    target.mTabLayout = null;
    target.mNoHorizontalScrollViewPager = null;
    target.mPageNullOrErrorView = null;
  }
}
