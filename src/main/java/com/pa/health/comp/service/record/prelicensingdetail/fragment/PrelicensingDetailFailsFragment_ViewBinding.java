/*
 * Connects the five annotated view fields of PrelicensingDetailFailsFragment to views found by id
 * under a given root, and sets them back to null on unbind. The constructor does every lookup at
 * once. A binding can be unbound a single time; the second call throws.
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

public class PrelicensingDetailFailsFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind also uses it as the marker that bindings are
     * still live.
     */
    private PrelicensingDetailFailsFragment target;

    @UiThread
    public PrelicensingDetailFailsFragment_ViewBinding(PrelicensingDetailFailsFragment target,
                                                       View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mHospitalNameTextView = Utils.findRequiredViewAsType(view,R.id.tv_hospital_name, "field 'mHospitalNameTextView'", TextView.class);
        target.mAppointmentTypeTextView = Utils.findRequiredViewAsType(view,R.id.tv_appointment_type, "field 'mAppointmentTypeTextView'", TextView.class);
        target.mPrelicensingProjectTextView = Utils.findRequiredViewAsType(view,R.id.tv_prelicensing_project, "field 'mPrelicensingProjectTextView'", TextView.class);
        target.mDateInPatientTextView = Utils.findRequiredViewAsType(view,R.id.tv_date_in_patient, "field 'mDateInPatientTextView'", TextView.class);
        // mDiseaseLayout is bound as a ViewGroup because the fragment adds disease rows to it.
        target.mDiseaseLayout = Utils.findRequiredViewAsType(view,R.id.ll_disease_view, "field 'mDiseaseLayout'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied locally so the fields can still be cleared after this.target is
        // nulled.
        PrelicensingDetailFailsFragment target = this.target;
        if (target == null) {
            // A null target means unbind already ran for this binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first makes any later unbind call fail at the check above.
        this.target = null;

        target.mHospitalNameTextView = null;
        target.mAppointmentTypeTextView = null;
        target.mPrelicensingProjectTextView = null;
        target.mDateInPatientTextView = null;
        // After this, every view field of the fragment is null, so code in the fragment that reads
        // them must not run until a new binding is made.
        target.mDiseaseLayout = null;
    }
}
