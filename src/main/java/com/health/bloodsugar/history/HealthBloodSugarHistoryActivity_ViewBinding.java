/*
 * Fills the activity's two view fields from the inflated layout and clears them again. The
 * constructor looks up each id and casts it to the required type. unbind nulls both fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.health.bloodsugar.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class HealthBloodSugarHistoryActivity_ViewBinding implements Unbinder {
  private HealthBloodSugarHistoryActivity activity;

  @UiThread
  public HealthBloodSugarHistoryActivity_ViewBinding(HealthBloodSugarHistoryActivity target,
                                                     View source) {
    this.activity = target;

    // findRequiredViewAsType fails when the id is missing or has another type. The quoted field
    // name is used in that failure message.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshRecyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorBody = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorBody'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBloodSugarHistoryActivity target = this.activity;
    // A null target means unbind already ran, so repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mPullToRefreshRecyclerView = null;
    target.mErrorBody = null;
  }
}
