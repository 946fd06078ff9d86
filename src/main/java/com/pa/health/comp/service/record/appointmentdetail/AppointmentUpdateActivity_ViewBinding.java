/*
 * Binds the activity's views and clicks. The constructor looks up each required view in the source
 * tree, assigns the seven activity fields, and routes taps on six views to target.onClick through
 * debouncing listeners; unbind reverses all of this. It keeps its own references to the clicked
 * views so unbind can detach their listeners after the activity fields are cleared. Unbinding
 * twice throws.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.SeeDoctorInfoView;

public class AppointmentUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, where it also serves as the already-unbound flag.
     */
    private AppointmentUpdateActivity target;

    /**
     * Click targets kept for unbind; the cancel and next views have no matching activity field.
     */
    private View medicalInstitutionView;
    private View departmentView;
    private View dateView;
    private View dateDurationView;
    private View cancelView;
    private View nextView;

    @UiThread
    public AppointmentUpdateActivity_ViewBinding(final AppointmentUpdateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in its message, if the id is
        // missing, so the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.view_medical_institution, "field 'mMedicalInstitutionView' and method 'onClick'");
        target.mMedicalInstitutionView = Utils.castView(view, R.id.view_medical_institution, "field 'mMedicalInstitutionView'", SeeDoctorInfoView.class);
        medicalInstitutionView = view;
        // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks,
        // and that state is shared by all such listeners, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_department, "field 'mDepartmentView' and method 'onClick'");
        target.mDepartmentView = Utils.castView(view, R.id.view_department, "field 'mDepartmentView'", SeeDoctorInfoView.class);
        departmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_date, "field 'mDateView' and method 'onClick'");
        target.mDateView = Utils.castView(view, R.id.view_date, "field 'mDateView'", SeeDoctorInfoView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_date_duration, "field 'mDateDuration' and method 'onClick'");
        target.mDateDuration = Utils.castView(view, R.id.view_date_duration, "field 'mDateDuration'", SeeDoctorInfoView.class);
        dateDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The text fields and the tip view are bound as fields only, with no click handling.
        target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mNameEditText'", EditText.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEditText'", EditText.class);

        target.mTipsTopTextView = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTipsTopTextView'", TextView.class);

        // Cancel and next are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        nextView = view;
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
        AppointmentUpdateActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it stops referencing views after unbinding.
        target.mMedicalInstitutionView = null;
        target.mDepartmentView = null;
        target.mDateView = null;
        target.mDateDuration = null;
        target.mNameEditText = null;
        target.mPhoneEditText = null;
        target.mTipsTopTextView = null;

        // Removing each listener drops the view's hold on the target before the reference is
        // cleared.
        medicalInstitutionView.setOnClickListener(null);
        medicalInstitutionView = null;
        departmentView.setOnClickListener(null);
        departmentView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        dateDurationView.setOnClickListener(null);
        dateDurationView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
