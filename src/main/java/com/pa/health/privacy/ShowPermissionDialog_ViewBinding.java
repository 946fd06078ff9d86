/*
 * Binds the two text views of a ShowPermissionDialog from its inflated layout and clears them
 * again. unbind works once after construction: it nulls the stored target first, so a second call
 * throws.
 */
package com.pa.health.privacy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;

public class ShowPermissionDialog_ViewBinding implements Unbinder {
  private ShowPermissionDialog target;

  @UiThread
  public ShowPermissionDialog_ViewBinding(ShowPermissionDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, so a
    // layout change surfaces at bind time.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPermissionDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCancel = null;
    target.tvAgree = null;
  }
}
