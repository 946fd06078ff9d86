/*
 * Connects the activity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view under source and assigns it
 * to the target's field. It also wires the two tab containers and the next button to
 * onLeftTabClick, onRightTabClick and onClick through debouncing listeners. unbind clears the
 * fields and listeners and can run only once.
 */
package com.pa.health.tabproductlist.renewal.standard.GroupEJB;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class StandGroupEJBRenewalPlanActivity_ViewBinding implements Unbinder {
  private StandGroupEJBRenewalPlanActivity target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View leftTabView;
  private View rightTabView;
  private View nextButtonView;

  @UiThread
  public StandGroupEJBRenewalPlanActivity_ViewBinding(final StandGroupEJBRenewalPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so the layout must keep every
    // id; the string only names the field in that error.
    target.mTabLayout = Utils.findRequiredView(source, R.id.ll_tab, "field 'mTabLayout'");
    target.mTabLeftTV = Utils.findRequiredViewAsType(source, R.id.tv_tab_left, "field 'mTabLeftTV'", TextView.class);
    target.mTabLeftHintView = Utils.findRequiredView(source, R.id.hint_line_left, "field 'mTabLeftHintView'");
    target.mTabRightTV = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'mTabRightTV'", TextView.class);
    target.mTabRightHintView = Utils.findRequiredView(source, R.id.hint_line_right, "field 'mTabRightHintView'");
    target.mRenewHintTV = Utils.findRequiredViewAsType(source, R.id.tv_renew_hint, "field 'mRenewHintTV'", TextView.class);
    target.mRenewalListLayout = Utils.findRequiredViewAsType(source, R.id.ll_renewal_list, "field 'mRenewalListLayout'", ViewGroup.class);
    target.mCurrentPlanView = Utils.findRequiredViewAsType(source, R.id.tv_current_plan, "field 'mCurrentPlanView'", TextView.class);
    target.mRuleView = Utils.findRequiredViewAsType(source, R.id.tv_renew_rule, "field 'mRuleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left_tab, "method 'onLeftTabClick'");
    leftTabView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_tab, "method 'onRightTabClick'");
    rightTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextButtonView = view;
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
    StandGroupEJBRenewalPlanActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTabLeftTV = null;
    target.mTabLeftHintView = null;
    target.mTabRightTV = null;
    target.mTabRightHintView = null;
    target.mRenewHintTV = null;
    target.mRenewalListLayout = null;
    target.mCurrentPlanView = null;
    target.mRuleView = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    leftTabView.setOnClickListener(null);
    leftTabView = null;
    rightTabView.setOnClickListener(null);
    rightTabView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
