/*
 * Connects FundInfoActivity's view fields to views found by id in the given source view, and
 * clears them again in unbind. ButterKnife's required lookups throw when an id is missing or the
 * view is not the expected type, so the layout must contain all four ids.
 */
package com.pa.health.insurance.orderdetail.fundinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class FundInfoActivity_ViewBinding implements Unbinder {
  private FundInfoActivity target;

  @UiThread
  public FundInfoActivity_ViewBinding(FundInfoActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'mRootView'");
    target.mCurrentMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_fund_info_current_money, "field 'mCurrentMoneyTV'", TextView.class);
    target.mInitialMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_fund_info_initial_money, "field 'mInitialMoneyTV'", TextView.class);
    target.tvLiabItemDoc = Utils.findRequiredViewAsType(source, R.id.tv_liab_item_doc, "field 'tvLiabItemDoc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundInfoActivity target = this.target;
    // Nulling target before clearing the fields makes unbind single-use: a second call finds null
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mCurrentMoneyTV = null;
    target.mInitialMoneyTV = null;
    target.tvLiabItemDoc = null;
  }
}
