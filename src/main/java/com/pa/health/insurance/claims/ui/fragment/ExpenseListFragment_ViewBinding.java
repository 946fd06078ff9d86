/*
 * Fills the four view fields of ExpenseListFragment from the inflated layout and clears them
 * again. The constructor looks up each required view by id and type, and unbind nulls them. After
 * unbind, the fragment's own null checks are what keep later callbacks from touching views that
 * are gone.
 */
package com.pa.health.insurance.claims.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.view.EmptyRecordView;
import com.cylevo.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpenseListFragment_ViewBinding implements Unbinder {
  private ExpenseListFragment target;

  @UiThread
  public ExpenseListFragment_ViewBinding(ExpenseListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyRecordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseListFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
  }
}
