/*
 * Connects the activity's annotated fields to the views in its layout and sends clicks on the
 * symptom, date, next and cancel views to the activity's single onClick. The constructor does the
 * binding and unbind reverses it, so unbind must come after the constructor and may run only once.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.CustomSwitchView;
import com.pa.health.comp.service.view.SeeDoctorInfoView;

public class AppointmentDiseaseActivity_ViewBinding implements Unbinder {
    private AppointmentDiseaseActivity target;

    /**
     * Kept only so unbind can detach the click listeners it set on these four views.
     */
    private View viewDate;
    private View viewSymptom;
    private View viewCancel;
    private View viewNext;

    @UiThread
    public AppointmentDiseaseActivity_ViewBinding(final AppointmentDiseaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.view_symptom, "field 'mSymptomInstitutionView' and method 'onClick'");
        target.mSymptomInstitutionView = Utils.castView(view, R.id.view_symptom, "field 'mSymptomInstitutionView'", SeeDoctorInfoView.class);
        viewSymptom = view;
        // ButterKnife's debouncing listener ignores clicks that follow too quickly after one
        // already being handled, so a double tap does not open two pickers or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_date, "field 'mDateView' and method 'onClick'");
        target.mDateView = Utils.castView(view, R.id.view_date, "field 'mDateView'", SeeDoctorInfoView.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTipsTopTextView = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTipsTopTextView'", TextView.class);
        target.mDiseaseNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_disease_name, "field 'mDiseaseNameEditText'", EditText.class);
        // Bound as a plain View because the field is declared as View, so no type check is made.
        target.mDiseaseNameHintView = Utils.findRequiredView(source, R.id.tv_disease_name_hint, "field 'mDiseaseNameHintView'");
        target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.iv_accident, "field 'mSwitchView'", CustomSwitchView.class);
        target.mAccidentLayout = Utils.findRequiredViewAsType(source, R.id.ll_accident, "field 'mAccidentLayout'", ViewGroup.class);
        target.mAccidentEditText = Utils.findRequiredViewAsType(source, R.id.edit_accident, "field 'mAccidentEditText'", EditText.class);
        target.mSupplementExplainEditText = Utils.findRequiredViewAsType(source, R.id.edit_supplement_explain, "field 'mSupplementExplainEditText'", EditText.class);
        // The next and cancel views have no field in the activity; only their click listeners are
        // bound, and the views are kept for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentDiseaseActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSymptomInstitutionView = null;
        target.mDateView = null;
        target.mTipsTopTextView = null;
        target.mDiseaseNameEditText = null;
        target.mDiseaseNameHintView = null;
        target.mSwitchView = null;
        target.mAccidentLayout = null;
        target.mAccidentEditText = null;
        target.mSupplementExplainEditText = null;

        // Removing the listeners drops the anonymous objects that hold the activity, so the views
        // no longer keep it reachable.
        viewSymptom.setOnClickListener(null);
        viewSymptom = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
