/*
 * Looks up AccountBankActivity's four bound views in the inflated layout and assigns them to its
 * fields. It also wires the search label's click to onViewClicked. unbind clears the fields and
 * the listener again and may be called only once.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.city.view.SideLetterBar;
import com.pa.health.comp.service.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class AccountBankActivity_ViewBinding implements Unbinder {
  private AccountBankActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewTvListSearch;

  @UiThread
  public AccountBankActivity_ViewBinding(final AccountBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_list_search, "field 'mTvListSearch' and method 'onViewClicked'");
    target.mTvListSearch = Utils.castView(view, R.id.tv_list_search, "field 'mTvListSearch'", TextView.class);
    viewTvListSearch = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so one tap
    // opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bank_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBankActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvListSearch = null;
    target.mLetterBar = null;
    target.mRecyclerView = null;
    target.mErrorView = null;

    viewTvListSearch.setOnClickListener(null);
    viewTvListSearch = null;
  }
}
