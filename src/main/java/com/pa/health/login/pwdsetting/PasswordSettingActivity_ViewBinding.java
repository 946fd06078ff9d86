/*
 * Connects PasswordSettingActivity's layout views to its fields and click handler. The constructor
 * looks up the two input fields and the submit button, assigns them to the activity, and sends
 * clicks on submit, close and skip to onClick. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.pa.health.login.pwdsetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.login.R;
import com.cylevo.view.ClearableEditText;

public class PasswordSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PasswordSettingActivity target;

  private View submitView;

  private View closeView;

  private View notSetView;

  @UiThread
  public PasswordSettingActivity_ViewBinding(final PasswordSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here, naming the field in the message.
    target.mEdtInputPwd = Utils.findRequiredViewAsType(source, R.id.edt_input_pwd, "field 'mEdtInputPwd'", ClearableEditText.class);
    target.mEdtInputConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_input_confirm_pwd, "field 'mEdtInputConfirmPwd'", ClearableEditText.class);
    // The submit view is both a field and a click source. It is kept in submitView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    submitView = view;
    // A debouncing listener drops rapid repeated taps, so one tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_set_btn, "method 'onClick'");
    notSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSettingActivity target = this.target;
    // A second unbind throws instead of acting on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtInputPwd = null;
    target.mEdtInputConfirmPwd = null;
    target.mBtnSubmit = null;

    // Removing listeners releases the anonymous classes that hold the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    notSetView.setOnClickListener(null);
    notSetView = null;
  }
}
