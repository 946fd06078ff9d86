/*
 * Binds and clears the two view fields of SpecificMessageBaseListActivity. The constructor looks
 * up the list and the empty view by id in the given root and stores them on the target. unbind
 * nulls both fields and drops the target, so this binding no longer references the activity or its
 * views.
 */
package com.pa.health.usercenter.message.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.view.ErrorOrEmptyView;

public class SpecificMessageBaseListActivity_ViewBinding implements Unbinder {
  private SpecificMessageBaseListActivity target;

  @UiThread
  public SpecificMessageBaseListActivity_ViewBinding(SpecificMessageBaseListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class, and the
    // quoted string names the field in that error.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list_recyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorOrEmptyView = Utils.findRequiredViewAsType(source, R.id.message_list_emptyView, "field 'mErrorOrEmptyView'", ErrorOrEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificMessageBaseListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mErrorOrEmptyView = null;
  }
}
