/*
 * Connects the activity's two ButterKnife fields to views found by id in the given root view, and
 * unbind clears them again. The constructor assigns both fields, and unbind nulls them and drops
 * the target. Bind once and unbind once: a second unbind throws IllegalStateException.
 */
package com.health.bloodpressure.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class BloodPressureHistoryActivity_ViewBinding implements Unbinder {
  private BloodPressureHistoryActivity target;

  @UiThread
  public BloodPressureHistoryActivity_ViewBinding(BloodPressureHistoryActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshRecyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorBody = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorBody'", ErrorOrEmptyOrLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureHistoryActivity target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mErrorBody = null;
  }
}
