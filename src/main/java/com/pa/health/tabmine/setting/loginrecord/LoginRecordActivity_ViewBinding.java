/*
 * Looks up the activity's two views by id in the given source view and assigns them to its fields.
 * unbind clears those fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.pa.health.tabmine.setting.loginrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class LoginRecordActivity_ViewBinding implements Unbinder {
  private LoginRecordActivity target;

  @UiThread
  public LoginRecordActivity_ViewBinding(LoginRecordActivity target, View source) {
    this.target = target;

    target.loginRv = Utils.findRequiredViewAsType(source, R.id.login_rv, "field 'loginRv'", RecyclerView.class);
    target.newPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'newPageNullOrErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRecordActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails with an exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginRv = null;
    target.newPageNullOrErrorView = null;
  }
}
