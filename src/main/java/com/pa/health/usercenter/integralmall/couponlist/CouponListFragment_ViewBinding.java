/*
 * Binds the fragment's refreshable list and empty-state view to their layout ids, failing with a
 * descriptive message if either is missing or of the wrong type.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.view.ErrorOrEmptyView;

/**
 * fragment 绑定
 */
public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_list_recyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorOrEmptyView = Utils.findRequiredViewAsType(source, R.id.coupon_list_emptyView, "field 'mErrorOrEmptyView'", ErrorOrEmptyView.class);
  }

  /**
   * Clears both view fields so the fragment holds no views after unbinding; a second call throws
   * because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mErrorOrEmptyView = null;
  }
}
