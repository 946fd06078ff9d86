/*
 * Binds the activity's four view fields by ID in the constructor and routes search clicks to
 * onViewClicked through a debouncing listener. unbind clears those fields and the click listener,
 * and it may be called only once.
 */
package com.pa.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.view.PaTabLayout;
import com.cylevo.widget.SystemTitle;

public class CommHospitalCityActivity_ViewBinding implements Unbinder {
  private CommHospitalCityActivity target;

  /**
   * Kept so that unbind can remove the click listener from the search view.
   */
  private View tvSearchView;

  @UiThread
  public CommHospitalCityActivity_ViewBinding(final CommHospitalCityActivity target, View source) {
    this.target = target;

    View view;
    target.mSystemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'mSystemTitle'", SystemTitle.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", PaTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Found once as a plain View, so the same view can be cast into mTvSearch and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops rapid repeated taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommHospitalCityActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
