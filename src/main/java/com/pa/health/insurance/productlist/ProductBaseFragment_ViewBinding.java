/*
 * Binds and releases ProductBaseFragment's pull-to-refresh list view. The constructor looks it up
 * in the given root and fails if it is missing or of the wrong type. unbind clears the field and
 * throws if called a second time.
 */
package com.pa.health.insurance.productlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.insurance.R;

public class ProductBaseFragment_ViewBinding implements Unbinder {
  private ProductBaseFragment target;

  @UiThread
  public ProductBaseFragment_ViewBinding(ProductBaseFragment target, View source) {
    this.target = target;

    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
  }
}
