/*
 * Connects SleepHistoryActivity's two annotated fields to their views by id, using Butter Knife's
 * required lookup, which raises an error if a view is missing or of another type. unbind nulls
 * those fields and clears the target, so a second call throws IllegalStateException.
 */
package com.health.sleep.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class SleepHistoryActivity_ViewBinding implements Unbinder {
  private SleepHistoryActivity target;

  @UiThread
  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target, View source) {
    this.target = target;

    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshRecyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorBody = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorBody'", ErrorOrEmptyOrLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mErrorBody = null;
  }
}
