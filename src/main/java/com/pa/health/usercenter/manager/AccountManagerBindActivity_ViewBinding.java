/*
 * Binds AccountManagerBindActivity's three text fields and wires the sales-order row to its
 * onClick, then undoes both in unbind. The row is kept in salesOrderView so unbind can remove its
 * listener. unbind works once; a second call throws IllegalStateException.
 */
package com.pa.health.usercenter.manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class AccountManagerBindActivity_ViewBinding implements Unbinder {
  private AccountManagerBindActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View salesOrderView;

  @UiThread
  public AccountManagerBindActivity_ViewBinding(final AccountManagerBindActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRealNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTextView'", TextView.class);
    target.mManagerChannleTextView = Utils.findRequiredViewAsType(source, R.id.tv_manager_channle, "field 'mManagerChannleTextView'", TextView.class);
    target.mXiaoshouCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_xiaoshou_code, "field 'mXiaoshouCodeTextView'", TextView.class);
    // findRequiredView throws when the id is missing; the quoted method name goes into that
    // message.
    view = Utils.findRequiredView(source, R.id.rl_sales_order, "method 'onClick'");
    salesOrderView = view;
    // DebouncingOnClickListener drops taps that follow the previous one too closely, then forwards
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by this listener, so the view keeps a reference to the activity until
        // unbind removes the listener.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerBindActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealNameTextView = null;
    target.mManagerChannleTextView = null;
    target.mXiaoshouCodeTextView = null;

    // Detaching the listener releases the activity reference held by the anonymous listener.
    salesOrderView.setOnClickListener(null);
    salesOrderView = null;
  }
}
