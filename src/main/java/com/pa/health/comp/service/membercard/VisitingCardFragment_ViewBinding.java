/*
 * Looks up VisitingCardFragment's pull-to-refresh list and loading view by id in the source view
 * and assigns them to its fields, and unbind clears both. The fragment's recyclerView is not bound
 * here; the fragment takes it from pullRefresh.
 */
package com.pa.health.comp.service.membercard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.cylevo.view.LoadingView;

public class VisitingCardFragment_ViewBinding implements Unbinder {
  private VisitingCardFragment target;

  @UiThread
  public VisitingCardFragment_ViewBinding(VisitingCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view has another type.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", PullToRefreshRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitingCardFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefresh = null;
    target.loadingView = null;
  }
}
