/*
 * Connects the view with id empty_view to the activity's emptyView field and forwards its clicks
 * to onViewClicked through a debouncing listener; unbind clears both and throws if called twice.
 */
package com.pa.health.insurance.autorenewal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pa.health.insurance.R;

public class AutoRenewalTransparentUnbindActivity_ViewBinding implements Unbinder {
  private AutoRenewalTransparentUnbindActivity target;

  private View sourceView;

  @UiThread
  public AutoRenewalTransparentUnbindActivity_ViewBinding(AutoRenewalTransparentUnbindActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no empty_view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = view;
    sourceView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoRenewalTransparentUnbindActivity target = this.target;
    if (target == null) {
      // A second unbind is rejected, since the target was already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.emptyView = null;

    // Removing the listener stops the view from keeping the activity alive.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
