/*
 * Binds ManagerCodeActivity's code EditText and routes clicks on the Done button to its onClick
 * through a debouncing listener. unbind clears the field and removes the listener, and it can run
 * only once.
 */
package com.pa.health.usercenter.manager;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class ManagerCodeActivity_ViewBinding implements Unbinder {
  private ManagerCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View doneView;

  @UiThread
  public ManagerCodeActivity_ViewBinding(final ManagerCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mManagerCodeEditText = Utils.findRequiredViewAsType(source, R.id.edit_manager_code, "field 'mManagerCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
    doneView = view;
    // Debouncing drops a second tap that follows too closely, which keeps Done from starting two
    // submissions at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCodeActivity target = this.target;
    // A null target means unbind has already run; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManagerCodeEditText = null;

    // Detaching the listener releases the activity reference it captured.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
