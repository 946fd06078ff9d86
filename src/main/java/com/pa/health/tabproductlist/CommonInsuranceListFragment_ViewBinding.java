/*
 * Wires the two @BindView fields of CommonInsuranceListFragment to views in its inflated layout
 * and clears them on unbind. The fragment must not use those fields after unbind.
 */
package com.pa.health.tabproductlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.insurance.view.tablayout.TabLayout;

public class CommonInsuranceListFragment_ViewBinding implements Unbinder {
  private CommonInsuranceListFragment target;

  @UiThread
  public CommonInsuranceListFragment_ViewBinding(CommonInsuranceListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or has the wrong view type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonInsuranceListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target was cleared by
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPullToRefreshMaterialListView = null;
  }
}
