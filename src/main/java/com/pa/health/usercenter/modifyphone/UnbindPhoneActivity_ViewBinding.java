/*
 * ButterKnife binding for UnbindPhoneActivity. The constructor looks up four required views in the
 * source layout, stores them in the activity's fields, and routes clicks on the get-code and
 * commit views to the activity's onViewClicked. unbind clears those fields and listeners, and it
 * may run only once.
 */
package com.pa.health.usercenter.modifyphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class UnbindPhoneActivity_ViewBinding implements Unbinder {
  private UnbindPhoneActivity target;

  private View viewBtnCommit;

  private View viewTvGetCode;

  @UiThread
  public UnbindPhoneActivity_ViewBinding(final UnbindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneOne = Utils.findRequiredViewAsType(source, R.id.tv_phone_one, "field 'tvPhoneOne'", TextView.class);
    target.etUnbind = Utils.findRequiredViewAsType(source, R.id.et_unbind, "field 'etUnbind'", EditText.class);
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneOne = null;
    target.etUnbind = null;
    target.tvGetCode = null;
    target.btnCommit = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
