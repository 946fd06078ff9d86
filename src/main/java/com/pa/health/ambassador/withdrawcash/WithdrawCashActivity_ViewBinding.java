/*
 * Binds the withdraw screen's views by resource id. The constructor assigns the three TextView
 * fields and attaches debounced click listeners that forward to onWithdrawClick and
 * onCashCardClick. unbind clears the fields and the listeners again. The description strings only
 * label the error raised if a required view is missing.
 */
package com.pa.health.ambassador.withdrawcash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.ambassador.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  /**
   * Kept so that unbind can detach the listener it attached.
   */
  private View withdrawButtonView;

  private View cashCardView;

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    target.mBankCardTextView = Utils.findRequiredViewAsType(source, R.id.tv_cash_card, "field 'mBankCardTextView'", TextView.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_cash_count, "field 'mCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mWithdrawButton' and method 'onWithdrawClick'");
    target.mWithdrawButton = Utils.castView(view, R.id.btn_withdraw, "field 'mWithdrawButton'", TextView.class);
    withdrawButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the first click's reset runs on
    // the main thread, so a quick double tap does not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_card, "method 'onCashCardClick'");
    cashCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashCardClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankCardTextView = null;
    target.mCountTextView = null;
    target.mWithdrawButton = null;

    // Removing the listeners drops the views' references back to the activity.
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    cashCardView.setOnClickListener(null);
    cashCardView = null;
  }
}
