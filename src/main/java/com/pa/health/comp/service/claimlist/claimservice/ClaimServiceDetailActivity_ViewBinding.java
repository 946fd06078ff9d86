/*
 * Binds the activity's tab strip and ViewPager fields to views in the inflated layout and clears
 * them again on unbind. A missing view makes binding fail with the field name in the message.
 */
package com.pa.health.comp.service.claimlist.claimservice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.insurance.productlist.view.ProTabWithIndecatorLayout;

public class ClaimServiceDetailActivity_ViewBinding implements Unbinder {
  private ClaimServiceDetailActivity target;

  @UiThread
  public ClaimServiceDetailActivity_ViewBinding(ClaimServiceDetailActivity target, View source) {
    this.target = target;

    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", ProTabWithIndecatorLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimServiceDetailActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;
    target.mViewPager = null;
  }
}
