/*
 * Binds the activity's view fields to the views with matching ids under a source view and wires
 * the update and cancel buttons to the activity's onClick through debouncing listeners. Each
 * lookup is required, so a missing or mistyped view fails at bind time rather than later as a
 * null. unbind reverses this, clearing every field it set and both click listeners, and can run
 * only once.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as released.
   */
  private AppointmentDetailActivity target;

  /**
   * The two button views are kept so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View cancelButtonView;

  private View updateButtonView;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target, View source) {
    this.target = target;

    // Reused for both buttons, since each needs a field and a click listener.
    View view;
    // mRootView and mPassedInfoLayout are looked up as plain Views with no type check; the other
    // lookups verify the class passed in.
    target.mRootView = Utils.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mRootView'");
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_top, "field 'mTopIcon'", ImageView.class);
    target.mPassedInfoLayout = Utils.findRequiredView(source, R.id.ll_passed_info, "field 'mPassedInfoLayout'");
    target.mIDTV = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mIDTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTV'", TextView.class);
    target.mStatusTipsTV = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'mStatusTipsTV'", TextView.class);
    target.mDetailTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_top, "field 'mDetailTopLayout'", LinearLayout.class);
    target.mHospitalNameTV = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mHospitalNameTV'", TextView.class);
    target.mHospitalAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'mHospitalAddressTV'", TextView.class);
    target.mHospitalTelephoneTV = Utils.findRequiredViewAsType(source, R.id.tv_hospital_telephone, "field 'mHospitalTelephoneTV'", TextView.class);
    target.mWorkWeekendTV = Utils.findRequiredViewAsType(source, R.id.tv_work_weekend, "field 'mWorkWeekendTV'", TextView.class);
    target.mAppointmentTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'mAppointmentTimeTV'", TextView.class);
    target.mAppointmentTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_appointment_type, "field 'mAppointmentTypeTV'", TextView.class);
    target.mAppointmentDeptTV = Utils.findRequiredViewAsType(source, R.id.tv_appointment_dept, "field 'mAppointmentDeptTV'", TextView.class);
    target.mIsSupportDirectPayTV = Utils.findRequiredViewAsType(source, R.id.tv_is_support_direct_pay, "field 'mIsSupportDirectPayTV'", TextView.class);
    target.mAppointmentUpdateLayout = Utils.findRequiredViewAsType(source, R.id.ll_appointment_update, "field 'mAppointmentUpdateLayout'", LinearLayout.class);
    // The description names both the field and the method, so a failure message points to both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.btn_appointment_cancel, "field 'mAppointmentCancelBtn' and method 'onClick'");
    // castView checks the view already found against TextView instead of looking it up again.
    target.mAppointmentCancelBtn = Utils.castView(view, R.id.btn_appointment_cancel, "field 'mAppointmentCancelBtn'", TextView.class);
    cancelButtonView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded, so onClick can tell the buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment_update, "field 'mAppointmentUpdateBtn' and method 'onClick'");
    target.mAppointmentUpdateBtn = Utils.castView(view, R.id.btn_appointment_update, "field 'mAppointmentUpdateBtn'", TextView.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAppointSucTips = Utils.findRequiredViewAsType(source, R.id.ll_appoint_suc_tips, "field 'llAppointSucTips'", LinearLayout.class);
    target.tvAppointSucTips = Utils.findRequiredViewAsType(source, R.id.tv_appoint_suc_tips, "field 'tvAppointSucTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so its views can still be reset.
    AppointmentDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTopIcon = null;
    target.mPassedInfoLayout = null;
    target.mIDTV = null;
    target.mStatusTV = null;
    target.mStatusTipsTV = null;
    target.mDetailTopLayout = null;
    target.mHospitalNameTV = null;
    target.mHospitalAddressTV = null;
    target.mHospitalTelephoneTV = null;
    target.mWorkWeekendTV = null;
    target.mAppointmentTimeTV = null;
    target.mAppointmentTypeTV = null;
    target.mAppointmentDeptTV = null;
    target.mIsSupportDirectPayTV = null;
    target.mAppointmentUpdateLayout = null;
    target.mAppointmentCancelBtn = null;
    target.mAppointmentUpdateBtn = null;
    target.llAppointSucTips = null;
    target.tvAppointSucTips = null;

    // The kept views still hold listeners that reference the activity, so they are cleared here
    // too.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
