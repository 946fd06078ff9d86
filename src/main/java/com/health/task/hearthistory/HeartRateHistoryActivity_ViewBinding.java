/*
 * Binds the activity's two view fields to views found in the given source view and releases them
 * again. The constructor needs both views to be present in the source view; unbind clears the
 * fields and may run only once.
 */
package com.health.task.hearthistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class HeartRateHistoryActivity_ViewBinding implements Unbinder {
  private HeartRateHistoryActivity target;

  @UiThread
  public HeartRateHistoryActivity_ViewBinding(HeartRateHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has another type.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshRecyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorBody = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorBody'", ErrorOrEmptyOrLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateHistoryActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target reference is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mErrorBody = null;
  }
}
