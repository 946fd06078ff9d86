/*
 * Binds SearchResultItemFragment's refreshable list, loading view and result container to views
 * found by id in the given root, and nulls them on unbind.
 */
package com.pa.health.usercenter.search.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.usercenter.R;
import com.cylevo.view.LoadingView;

public class SearchResultItemFragment_ViewBinding implements Unbinder {
  private SearchResultItemFragment target;

  @UiThread
  public SearchResultItemFragment_ViewBinding(SearchResultItemFragment target, View source) {
    this.target = target;

    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'rvResult'", PullToRefreshRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    // The container is bound as a plain View with only a presence check, unlike the two typed
    // lookups above.
    target.rlResult = Utils.findRequiredView(source, R.id.rlResult, "field 'rlResult'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultItemFragment target = this.target;
    // Calling unbind twice throws rather than clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResult = null;
    target.loadingView = null;
    target.rlResult = null;
  }
}
