/*
 * Connects the single TextView of a RenewalScalingSocialAdapter holder to its view with id
 * renewal_last_selectText and nulls it on unbind. Unbind clears the stored holder first, so
 * calling it twice throws IllegalStateException.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class RenewalScalingSocialAdapter$RenewalScalingHolder_ViewBinding implements Unbinder {
  private RenewalScalingSocialAdapter.RenewalScalingHolder target;

  @UiThread
  public RenewalScalingSocialAdapter$RenewalScalingHolder_ViewBinding(
      RenewalScalingSocialAdapter.RenewalScalingHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView.
    target.renewalLastSelectText = Utils.findRequiredViewAsType(source, R.id.renewal_last_selectText, "field 'renewalLastSelectText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalScalingSocialAdapter.RenewalScalingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renewalLastSelectText = null;
  }
}
