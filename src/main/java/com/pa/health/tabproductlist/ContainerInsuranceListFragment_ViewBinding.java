/*
 * Connects the five view fields of ContainerInsuranceListFragment to views found by id under a
 * root view, and clears them again. The constructor assigns each field through
 * Utils.findRequiredView calls, which fail with a message naming the field when a view is missing
 * or of the wrong type. unbind sets all five fields back to null and may run only once.
 */
package com.pa.health.tabproductlist;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;
import com.pa.health.insurance.productlist.view.TouchListenerLinearLayout;
import com.pa.health.insurance.view.tablayout.TabLayout;

public class ContainerInsuranceListFragment_ViewBinding implements Unbinder {
  private ContainerInsuranceListFragment target;

  @UiThread
  public ContainerInsuranceListFragment_ViewBinding(ContainerInsuranceListFragment target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.product_list_vp, "field 'mViewPager'", ViewPager.class);
    target.touchListenerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'touchListenerView'", TouchListenerLinearLayout.class);
    target.mViewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewPagerTab'", TabLayout.class);
    target.mSkeleton = Utils.findRequiredViewAsType(source, R.id.skeleton, "field 'mSkeleton'", FrameLayout.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_stub, "field 'mStatusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerInsuranceListFragment target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.touchListenerView = null;
    target.mViewPagerTab = null;
    target.mSkeleton = null;
    target.mStatusBarView = null;
  }
}
