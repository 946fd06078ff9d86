/*
 * Finds each view of the direct-pay detail layout by id and stores it in the matching activity
 * field. ButterKnife.bind in the activity creates this binding, which must happen after the
 * content view is set, because every lookup here is required. No click listeners are attached.
 * unbind clears every field and may be called only once.
 */
package com.pa.health.comp.service.record.directpaydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class DirectPayDetailActivity_ViewBinding implements Unbinder {
  private DirectPayDetailActivity target;

  @UiThread
  public DirectPayDetailActivity_ViewBinding(DirectPayDetailActivity target, View source) {
    this.target = target;

    // The field named mRootView receives the view with the pull-refresh scroll view id, and
    // refreshServiceInfo makes that view visible.
    target.mRootView = Utils.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mRootView'");
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_top, "field 'mTopIcon'", ImageView.class);
    // updateStatusStyle shows or hides this block depending on the progress code.
    target.mPassedInfoLayout = Utils.findRequiredView(source, R.id.ll_passed_info, "field 'mPassedInfoLayout'");
    // Any missing id or mismatched view type throws IllegalStateException, naming the field in its
    // message.
    target.mIDTV = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mIDTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTV'", TextView.class);
    target.mStatusTipsTV = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'mStatusTipsTV'", TextView.class);
    // Bound as a LinearLayout whose background colour follows the progress state.
    target.mDetailTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_top, "field 'mDetailTopLayout'", LinearLayout.class);
    target.mHospitalNameTV = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mHospitalNameTV'", TextView.class);
    target.mHospitalAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'mHospitalAddressTV'", TextView.class);
    target.mHospitalTelephoneTV = Utils.findRequiredViewAsType(source, R.id.tv_hospital_telephone, "field 'mHospitalTelephoneTV'", TextView.class);
    target.mWorkWeekendTV = Utils.findRequiredViewAsType(source, R.id.tv_work_weekend, "field 'mWorkWeekendTV'", TextView.class);
    target.mAppointmentTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'mAppointmentTimeTV'", TextView.class);
    target.mDirectPayTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_directpay_type, "field 'mDirectPayTypeTV'", TextView.class);
    target.mAppointmentDeptTV = Utils.findRequiredViewAsType(source, R.id.tv_appointment_dept, "field 'mAppointmentDeptTV'", TextView.class);
    // The container and its text view are bound separately, so the activity can hide the whole row
    // when there is no tips text.
    target.llAppointSucTips = Utils.findRequiredViewAsType(source, R.id.ll_appoint_suc_tips, "field 'llAppointSucTips'", LinearLayout.class);
    target.tvAppointSucTips = Utils.findRequiredViewAsType(source, R.id.tv_appoint_suc_tips, "field 'tvAppointSucTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectPayDetailActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the check above.
    this.target = null;

    // After this point the activity's view fields are null, so any code that touches them after
    // unbinding would throw NullPointerException.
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
    target.mDirectPayTypeTV = null;
    target.mAppointmentDeptTV = null;
    target.llAppointSucTips = null;
    target.tvAppointSucTips = null;
  }
}
