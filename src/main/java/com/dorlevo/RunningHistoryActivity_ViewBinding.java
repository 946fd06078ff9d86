/*
 * Binds RunningHistoryActivity's list and empty view from the root view by id, throwing if either
 * is missing; unbind nulls both fields and throws if it is called twice.
 */
package com.dorlevo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class RunningHistoryActivity_ViewBinding implements Unbinder {
  private RunningHistoryActivity target;

  @UiThread
  public RunningHistoryActivity_ViewBinding(RunningHistoryActivity target, View source) {
    this.target = target;

    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    // The empty view is looked up as a plain View, so no type check is done.
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_running_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
    target.mEmptyView = null;
  }
}
