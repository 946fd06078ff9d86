/*
 * Binds the fragment's two ButterKnife fields to views inside the given source view and clears
 * them on unbind. The constructor throws if a required view id is missing. unbind may run once: a
 * second call throws IllegalStateException because target has been cleared.
 */
package com.pa.health.usercenter.manager.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.usercenter.R;

public class SalesOrdersBaseFragment_ViewBinding implements Unbinder {
  private SalesOrdersBaseFragment target;

  @UiThread
  public SalesOrdersBaseFragment_ViewBinding(SalesOrdersBaseFragment target, View source) {
    this.target = target;

    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesOrdersBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any later unbind fails, then the fragment's fields are nulled to
    // release the views.
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
    target.mEmptyView = null;
  }
}
