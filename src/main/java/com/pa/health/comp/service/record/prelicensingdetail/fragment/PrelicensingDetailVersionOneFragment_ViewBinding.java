/*
 * Connects the eleven annotated view fields of PrelicensingDetailVersionOneFragment to views found
 * by id under a given root, and nulls them on unbind. The constructor looks up every view at once,
 * and a missing or mistyped view makes it throw. A binding can be unbound a single time; the
 * second call throws.
 */
package com.pa.health.comp.service.record.prelicensingdetail.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class PrelicensingDetailVersionOneFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind treats a null value as already cleared.
     */
    private PrelicensingDetailVersionOneFragment target;

    @UiThread
    public PrelicensingDetailVersionOneFragment_ViewBinding(PrelicensingDetailVersionOneFragment target,
                                                            View view) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not the given class;
        // the quoted string names the field in that error.
        target.mAppointmentTypeTextView = Utils.findRequiredViewAsType(view, R.id.tv_appointment_type, "field 'mAppointmentTypeTextView'", TextView.class);
        target.mPrelicensingProjectTextView = Utils.findRequiredViewAsType(view, R.id.tv_prelicensing_project, "field 'mPrelicensingProjectTextView'", TextView.class);
        target.mHospitalNameTextView = Utils.findRequiredViewAsType(view, R.id.tv_hospital_name, "field 'mHospitalNameTextView'", TextView.class);
        target.mDepartmentTextView = Utils.findRequiredViewAsType(view, R.id.tv_department, "field 'mDepartmentTextView'", TextView.class);
        target.mDateInPatientTextView = Utils.findRequiredViewAsType(view, R.id.tv_date_in_patient, "field 'mDateInPatientTextView'", TextView.class);
        target.mSymptomTextView = Utils.findRequiredViewAsType(view, R.id.tv_symptom, "field 'mSymptomTextView'", TextView.class);
        // Bound as a ViewGroup because disease rows are added to it.
        target.mDiseaseLayout = Utils.findRequiredViewAsType(view, R.id.ll_disease_view, "field 'mDiseaseLayout'", ViewGroup.class);
        // The direct-pay and accident answers are plain TextViews that the fragment fills with
        // text.
        target.mIsApplyDirectPayTextView = Utils.findRequiredViewAsType(view, R.id.tv_is_apply_direct_pay, "field 'mIsApplyDirectPayTextView'", TextView.class);
        target.mIsAccidentTextView = Utils.findRequiredViewAsType(view, R.id.tv_is_accident, "field 'mIsAccidentTextView'", TextView.class);
        target.mContactNameTextView = Utils.findRequiredViewAsType(view, R.id.tv_contact_name, "field 'mContactNameTextView'", TextView.class);
        target.mContactMobileTextView = Utils.findRequiredViewAsType(view, R.id.tv_contact_mobile, "field 'mContactMobileTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target has been nulled.
        PrelicensingDetailVersionOneFragment target = this.target;
        if (target == null) {
            // Thrown when unbind already ran on this binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes later calls fail at the check above.
        this.target = null;

        target.mAppointmentTypeTextView = null;
        target.mPrelicensingProjectTextView = null;
        target.mHospitalNameTextView = null;
        target.mDepartmentTextView = null;
        target.mDateInPatientTextView = null;
        target.mSymptomTextView = null;
        target.mDiseaseLayout = null;
        target.mIsApplyDirectPayTextView = null;
        target.mIsAccidentTextView = null;
        target.mContactNameTextView = null;
        // With all eleven fields null, the fragment's code that reads them must not run until a
        // new binding exists.
        target.mContactMobileTextView = null;
    }
}
