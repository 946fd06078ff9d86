/*
 * Looks up AccountBankSearchActivity's six bound views in the inflated layout and assigns them to
 * its fields; it attaches no click listeners. unbind nulls every field and may be called only
 * once.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.cylevo.view.ClearableEditText;
import com.cylevo.view.NewPageNullOrErrorView;

public class AccountBankSearchActivity_ViewBinding implements Unbinder {
  private AccountBankSearchActivity target;

  @UiThread
  public AccountBankSearchActivity_ViewBinding(AccountBankSearchActivity target, View source) {
    this.target = target;

    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearableEditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // mLine1 is declared as a plain View, so no type cast is checked here.
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBankSearchActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.mEditSearch = null;
    target.mTvCancel = null;
    target.mLine1 = null;
    target.mTvEmptyContent = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
  }
}
