/*
 * Connects the nine annotated view fields of PrelicensingDetailFiledFragment to views found by id
 * under a given root, and nulls them on unbind. The constructor performs every lookup at once and
 * throws if any view is missing. A binding can be unbound a single time; a second call throws.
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

public class PrelicensingDetailFiledFragment_ViewBinding implements Unbinder {

    /**
     * Stays non-null from construction until unbind; unbind uses a null value to detect that
     * bindings were already cleared.
     */
    private PrelicensingDetailFiledFragment target;

    @UiThread
    public PrelicensingDetailFiledFragment_ViewBinding(PrelicensingDetailFiledFragment target,
                                                       View view) {
        this.target = target;

        // Each typed lookup throws if the id is not found or the view is not of the given class;
        // the quoted text names the field in the error.
        target.mPrelicensingProjectTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_prelicensing_project, "field 'mPrelicensingProjectTextView'",
                TextView.class);
        target.mHospitalNameTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_hospital_name, "field 'mHospitalNameTextView'",
                TextView.class);
        target.mAppointmentTypeTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_appointment_type, "field 'mAppointmentTypeTextView'",
                TextView.class);
        target.mDateInPatientTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_date_in_patient, "field 'mDateInPatientTextView'",
                TextView.class);
        // The dividers are plain View fields, so the untyped lookup is enough and no class check
        // is made.
        target.divider5 = Utils.findRequiredView(view,
                R.id.view_divider_5, "field 'divider5'");
        target.divider7 = Utils.findRequiredView(view,
                R.id.view_divider_7, "field 'divider7'");
        // The layout is bound as a ViewGroup because its visibility is toggled as a whole together
        // with the two dividers.
        target.mIsPassDirectSetLayout = Utils.findRequiredViewAsType(view,
                R.id.ll_is_pass_direct_settlement, "field 'mIsPassDirectSetLayout'",
                ViewGroup.class);
        target.mIsPassDirectSettlementTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_is_pass_direct_settlement, "field 'mIsPassDirectSettlementTextView'",
                TextView.class);
        // The fragment appends disease rows to this container.
        target.mDiseaseLayout = Utils.findRequiredViewAsType(view,
                R.id.ll_disease_view, "field 'mDiseaseLayout'",
                ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the target reachable for clearing after this.target is set to null.
        PrelicensingDetailFiledFragment target = this.target;
        if (target == null) {
            // Reached when unbind has already run on this binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes every later call fail at the check above.
        this.target = null;

        target.mPrelicensingProjectTextView = null;
        target.mHospitalNameTextView = null;
        target.mAppointmentTypeTextView = null;
        target.mDateInPatientTextView = null;
        target.divider5 = null;
        target.divider7 = null;
        target.mIsPassDirectSetLayout = null;
        target.mIsPassDirectSettlementTextView = null;
        // Once all nine fields are null, the fragment must not touch its views again until it is
        // bound anew.
        target.mDiseaseLayout = null;
    }
}
