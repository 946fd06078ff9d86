/*
 * Connects the text and superscript TextViews of a RenewalScalingPlanAdapter holder to their views
 * in the layout and nulls both on unbind. Unbind clears the stored holder first, so a second call
 * throws IllegalStateException.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class RenewalScalingPlanAdapter$RenewalScalingHolder_ViewBinding implements Unbinder {
  private RenewalScalingPlanAdapter.RenewalScalingHolder target;

  @UiThread
  public RenewalScalingPlanAdapter$RenewalScalingHolder_ViewBinding(
      RenewalScalingPlanAdapter.RenewalScalingHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is not a TextView, so the shared scaling
    // layout must contain tv_superscript.
    target.renewalLastSelectText = Utils.findRequiredViewAsType(source, R.id.renewal_last_selectText, "field 'renewalLastSelectText'", TextView.class);
    target.tvSuperscript = Utils.findRequiredViewAsType(source, R.id.tv_superscript, "field 'tvSuperscript'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalScalingPlanAdapter.RenewalScalingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renewalLastSelectText = null;
    target.tvSuperscript = null;
  }
}
