/*
 * Wires the activity's view fields to views found by id under the given root, and clears them
 * again on unbind. The constructor must run after the layout is inflated, since each lookup is
 * required; unbind may run only once, as a second call throws.
 */
package com.pa.health.ambassador.cashrecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;

public class CashRecordActivity_ViewBinding implements Unbinder {
  private CashRecordActivity target;

  @UiThread
  public CashRecordActivity_ViewBinding(CashRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type.
    target.mTotalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTextView'", TextView.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mDefaultLayout'", ViewGroup.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mEmptyLayout'", ViewGroup.class);
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyImageView'", ImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
    target.mRecyclerPulltView = Utils.findRequiredViewAsType(source, R.id.recyclerPullView, "field 'mRecyclerPulltView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashRecordActivity target = this.target;
    // The target field doubles as the unbound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references so the activity no longer holds them after
    // unbinding.
    target.mTotalMoneyTextView = null;
    target.mDefaultLayout = null;
    target.mEmptyLayout = null;
    target.mEmptyImageView = null;
    target.mEmptyTextView = null;
    target.mRecyclerPulltView = null;
  }
}
