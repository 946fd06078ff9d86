/*
 * Connects HighSeeDoctorFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each view by id in source and stores it in the fragment's
 * field. For the five action buttons it also keeps its own reference and installs a listener that
 * forwards to the fragment's onClick. unbind reverses this: it nulls the fragment's fields, then
 * detaches and drops the button listeners, and it may run only once.
 */
package com.pa.health.comp.service.apply.basepre;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HighSeeDoctorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private HighSeeDoctorFragment target;

  /**
   * These button references are kept so unbind can still remove the click listeners after the
   * fragment's fields are nulled.
   */
  private View preServiceView;

  private View applyZhijieView;

  private View vipCardView;

  private View preliceView;

  private View applyView;

  @UiThread
  public HighSeeDoctorFragment_ViewBinding(final HighSeeDoctorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // source, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.tv_pre_service, "field 'mPreServiceTextView' and method 'onClick'");
    target.mPreServiceTextView = Utils.castView(view, R.id.tv_pre_service, "field 'mPreServiceTextView'", TextView.class);
    preServiceView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the fragment's single
    // onClick, which then dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_zhijie, "field 'mApplyZhijieTextView' and method 'onClick'");
    target.mApplyZhijieTextView = Utils.castView(view, R.id.tv_apply_zhijie, "field 'mApplyZhijieTextView'", TextView.class);
    applyZhijieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_card, "field 'mVipCardTextView' and method 'onClick'");
    target.mVipCardTextView = Utils.castView(view, R.id.tv_vip_card, "field 'mVipCardTextView'", TextView.class);
    vipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prelice, "field 'mPreliceTextView' and method 'onClick'");
    target.mPreliceTextView = Utils.castView(view, R.id.tv_prelice, "field 'mPreliceTextView'", TextView.class);
    preliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mApplyTextView' and method 'onClick'");
    target.mApplyTextView = Utils.castView(view, R.id.tv_apply, "field 'mApplyTextView'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining three views are bound as fields only, with no click handling.
    target.mHospitalTagLayout = Utils.findRequiredViewAsType(source, R.id.ll_hospital_tag, "field 'mHospitalTagLayout'", TagFlowLayout.class);
    target.mNonetHospitalTextView = Utils.findRequiredViewAsType(source, R.id.tv_nonet_hospital, "field 'mNonetHospitalTextView'", TextView.class);
    target.mSpecialHospitalTextView = Utils.findRequiredViewAsType(source, R.id.tv_special_hospital, "field 'mSpecialHospitalTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighSeeDoctorFragment target = this.target;
    // A second call to unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreServiceTextView = null;
    target.mApplyZhijieTextView = null;
    target.mVipCardTextView = null;
    target.mPreliceTextView = null;
    target.mApplyTextView = null;
    target.mHospitalTagLayout = null;
    target.mNonetHospitalTextView = null;
    target.mSpecialHospitalTextView = null;

    // Removing the listeners stops the views from holding the fragment through the forwarding
    // listeners.
    preServiceView.setOnClickListener(null);
    preServiceView = null;
    applyZhijieView.setOnClickListener(null);
    applyZhijieView = null;
    vipCardView.setOnClickListener(null);
    vipCardView = null;
    preliceView.setOnClickListener(null);
    preliceView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
