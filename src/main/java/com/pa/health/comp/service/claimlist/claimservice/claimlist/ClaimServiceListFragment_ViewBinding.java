/*
 * Connects ClaimServiceListFragment's six view fields to views found in source, and sets them back
 * to null in unbind. Every lookup is required, so the layout must contain all six ids.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.cylevo.view.LoadingView;

public class ClaimServiceListFragment_ViewBinding implements Unbinder {
  private ClaimServiceListFragment target;

  @UiThread
  public ClaimServiceListFragment_ViewBinding(ClaimServiceListFragment target, View source) {
    this.target = target;

    // The message string names the field in the exception raised when the view is missing or is of
    // another type.
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mLayoutStatus = Utils.findRequiredView(source, R.id.layout_appeal_status, "field 'mLayoutStatus'");
    target.mIvSole = Utils.findRequiredViewAsType(source, R.id.iv_sole, "field 'mIvSole'", ImageView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimServiceListFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy, so these
    // fields must not be used after unbind.
    target.mPullToRefreshMaterialListView = null;
    target.mLayoutStatus = null;
    target.mIvSole = null;
    target.mTvTop = null;
    target.mTvBottom = null;
    target.mLoadingView = null;
  }
}
