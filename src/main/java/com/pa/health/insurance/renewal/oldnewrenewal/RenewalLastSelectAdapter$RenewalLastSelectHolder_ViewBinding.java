/*
 * Connects the two TextViews of a RenewalLastSelectHolder to their views in the item layout and
 * releases them on unbind. Unbind clears the stored holder first, so a second call throws
 * IllegalStateException.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class RenewalLastSelectAdapter$RenewalLastSelectHolder_ViewBinding implements Unbinder {
  private RenewalLastSelectAdapter.RenewalLastSelectHolder target;

  @UiThread
  public RenewalLastSelectAdapter$RenewalLastSelectHolder_ViewBinding(
      RenewalLastSelectAdapter.RenewalLastSelectHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is not a TextView, so the layout must
    // contain both ids.
    target.renewalLastSelectText = Utils.findRequiredViewAsType(source, R.id.renewal_last_selectText, "field 'renewalLastSelectText'", TextView.class);
    target.tvSuperscript = Utils.findRequiredViewAsType(source, R.id.tv_superscript, "field 'tvSuperscript'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalLastSelectAdapter.RenewalLastSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renewalLastSelectText = null;
    target.tvSuperscript = null;
  }
}
