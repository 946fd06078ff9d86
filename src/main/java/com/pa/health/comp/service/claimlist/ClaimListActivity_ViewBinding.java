/*
 * Binds ClaimListActivity's banner container and apply button, and routes taps on the apply
 * button, the warning text and the warning close icon to onViewClicked. Each of the three
 * listeners is a debouncing listener. unbind clears the two fields and detaches all three
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.pa.health.comp.service.claimlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class ClaimListActivity_ViewBinding implements Unbinder {
  private ClaimListActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view2131493009;

  private View view2131494498;

  private View view2131493391;

  @UiThread
  public ClaimListActivity_ViewBinding(final ClaimListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field in that error message.
    target.mLayoutClaimsBanner = Utils.findRequiredViewAsType(source, R.id.layout_claims_banner, "field 'mLayoutClaimsBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_claim, "field 'mBtnApplyClaim' and method 'onViewClicked'");
    target.mBtnApplyClaim = Utils.castView(view, R.id.btn_apply_claim, "field 'mBtnApplyClaim'", TextView.class);
    view2131493009 = view;
    // Butter Knife's debouncing listener drops repeat taps until it re-enables on the next
    // main-thread post; the activity adds its own ClickGuard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order_warning, "method 'onViewClicked'");
    view2131494498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_my_order_warning_close, "method 'onViewClicked'");
    view2131493391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimListActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutClaimsBanner = null;
    target.mBtnApplyClaim = null;

    view2131493009.setOnClickListener(null);
    view2131493009 = null;
    view2131494498.setOnClickListener(null);
    view2131494498 = null;
    view2131493391.setOnClickListener(null);
    view2131493391 = null;
  }
}
