/*
 * Binds the activity's four view fields to views found in the given root by id, using Butter
 * Knife's required-view lookup, which fails for an absent or mistyped view. unbind nulls those
 * fields and the stored target.
 */
package com.health.criditaward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.health.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class CreditAwardActivity_ViewBinding implements Unbinder {
  private CreditAwardActivity target;

  @UiThread
  public CreditAwardActivity_ViewBinding(CreditAwardActivity target, View source) {
    this.target = target;

    target.mRvCreditAwardContent = Utils.findRequiredViewAsType(source, R.id.rv_credit_award_content, "field 'mRvCreditAwardContent'", RecyclerView.class);
    target.mTvPaymentRecord = Utils.findRequiredViewAsType(source, R.id.tv_credit_award_payment_record, "field 'mTvPaymentRecord'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'mScrollview'", PullToRefreshScrollView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check above and
    // throws IllegalStateException.
    this.target = null;

    target.mRvCreditAwardContent = null;
    target.mTvPaymentRecord = null;
    target.mScrollview = null;
    target.mErrorView = null;
  }
}
