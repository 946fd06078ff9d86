/*
 * Binds seven views of HealthFragment by id from a root view, and each lookup fails with the
 * field's description if the view is missing or has another type. No click listeners are set.
 * unbind clears the target and all seven fields, and the target is nulled first, so a second call
 * fails the check and throws IllegalStateException.
 */
package com.pa.health.tabhealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.cylevo.widget.SystemTitle;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  @UiThread
  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRecyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mSystemTitle = Utils.findRequiredViewAsType(source, R.id.title_all, "field 'mSystemTitle'", SystemTitle.class);
    target.mTvTopCreditMsg = Utils.findRequiredViewAsType(source, R.id.tv_top_credit_msg, "field 'mTvTopCreditMsg'", TextView.class);
    target.mRlXuanfu = Utils.findRequiredViewAsType(source, R.id.rl_xuanfu, "field 'mRlXuanfu'", RelativeLayout.class);
    target.mImvXuanfu = Utils.findRequiredViewAsType(source, R.id.imv_xuanfu, "field 'mImvXuanfu'", ImageView.class);
    target.mImvXuanfuClose = Utils.findRequiredViewAsType(source, R.id.imv_xuanfu_close, "field 'mImvXuanfuClose'", ImageView.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_stub, "field 'mStatusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mSystemTitle = null;
    target.mTvTopCreditMsg = null;
    target.mRlXuanfu = null;
    target.mImvXuanfu = null;
    target.mImvXuanfuClose = null;
    target.mStatusBarView = null;
  }
}
