/*
 * Looks up the views of an AddressSelectActivity inside a given root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The constructor fills all seven
 * fields through ButterKnife's required-view lookups, which throw if a view is missing or has the
 * wrong type. unbind works only once, because it nulls the stored target first.
 */
package com.pa.health.insurance.longinsurance.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.view.tablayout.TabLayout;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; null after unbind, which is how a second unbind
   * is detected.
   */
  private AddressSelectActivity target;

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target, View source) {
    this.target = target;

    target.mBackgroundView = Utils.findRequiredView(source, R.id.view_background, "field 'mBackgroundView'");
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mFlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'mFlConfirm'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the exception above instead of
    // nulling views twice.
    this.target = null;

    target.mBackgroundView = null;
    target.mRlContent = null;
    target.mTvCancel = null;
    target.mFlConfirm = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_dialog_title = null;
  }
}
