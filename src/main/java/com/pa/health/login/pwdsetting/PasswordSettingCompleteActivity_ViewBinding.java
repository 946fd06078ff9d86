/*
 * Binds the done button of PasswordSettingCompleteActivity to onViewClicked through a debouncing
 * listener. unbind removes that listener and fails if called twice.
 */
package com.pa.health.login.pwdsetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.login.R;

public class PasswordSettingCompleteActivity_ViewBinding implements Unbinder {
  private PasswordSettingCompleteActivity target;

  private View doneView;

  @UiThread
  public PasswordSettingCompleteActivity_ViewBinding(final PasswordSettingCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    doneView = view;
    // Debouncing drops rapid repeated taps, so the flow-end event is posted once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSettingCompleteActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
