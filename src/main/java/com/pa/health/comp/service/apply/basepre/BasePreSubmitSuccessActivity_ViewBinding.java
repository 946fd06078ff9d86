/*
 * Assigns the sixteen bound views of BasePreSubmitSuccessActivity. Each id is looked up in the
 * source view and cast to its declared class, and unbind later nulls each of these fields. No
 * listeners are attached, so binding and unbinding only set and clear references. The source
 * layout must contain every id below with a matching view class, or the constructor throws with a
 * message naming the field that failed.
 */
package com.pa.health.comp.service.apply.basepre;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.ProductRecommendView;

public class BasePreSubmitSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind relies on this null to reject a second call.
     */
    private BasePreSubmitSuccessActivity target;

    /**
     * Must run on the UI thread, because it reads the view hierarchy passed as source.
     */
    @UiThread
    public BasePreSubmitSuccessActivity_ViewBinding(BasePreSubmitSuccessActivity target, View source) {
        this.target = target;

        target.mSeeDoctorTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_see_doctor_type, "field 'mSeeDoctorTypeTextView'", TextView.class);
        target.mHospitalNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mHospitalNameTextView'", TextView.class);
        target.mPreItemTextView = Utils.findRequiredViewAsType(source, R.id.tv_pre_item, "field 'mPreItemTextView'", TextView.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTextView'", TextView.class);
        target.mPayStatusDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_desc, "field 'mPayStatusDescTextView'", TextView.class);
        target.mPayStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mPayStatusTextView'", TextView.class);
        // The record tips container is typed only as ViewGroup, so any layout class works for it.
        // The activity hides it right after creation.
        target.mRecordTipsLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_tips, "field 'mRecordTipsLayout'", ViewGroup.class);
        target.mRecordTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_record_tips, "field 'mRecordTipsTextView'", TextView.class);
        target.mTitleTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'mTitleTipsTextView'", TextView.class);
        // btn_return_home is bound as a TextView, so the view with this id must be a TextView or a
        // subclass of it, such as Button.
        target.mReturnTextView = Utils.findRequiredViewAsType(source, R.id.btn_return_home, "field 'mReturnTextView'", TextView.class);
        target.mLine1TextView = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'mLine1TextView'", TextView.class);
        target.mLine2TextView = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'mLine2TextView'", TextView.class);
        target.mLine3TextView = Utils.findRequiredViewAsType(source, R.id.tv_line_3, "field 'mLine3TextView'", TextView.class);
        target.mLine4TextView = Utils.findRequiredViewAsType(source, R.id.tv_line_4, "field 'mLine4TextView'", TextView.class);
        // This is the only ImageView bound here. The other fields are TextView, ViewGroup or the
        // recommend view.
        target.mPayStatusDescImageView = Utils.findRequiredViewAsType(source, R.id.iv_pay_status_desc, "field 'mPayStatusDescImageView'", ImageView.class);
        target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", ProductRecommendView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BasePreSubmitSuccessActivity target = this.target;
        // A second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every reference assigned in the constructor, so the activity keeps no views once
        // unbinding is done.
        target.mSeeDoctorTypeTextView = null;
        target.mHospitalNameTextView = null;
        target.mPreItemTextView = null;
        target.mDateTextView = null;
        target.mPayStatusDescTextView = null;
        target.mPayStatusTextView = null;
        target.mRecordTipsLayout = null;
        target.mRecordTipsTextView = null;
        target.mTitleTipsTextView = null;
        target.mReturnTextView = null;
        target.mLine1TextView = null;
        target.mLine2TextView = null;
        target.mLine3TextView = null;
        target.mLine4TextView = null;
        target.mPayStatusDescImageView = null;
        target.recommendView = null;

    }
}
