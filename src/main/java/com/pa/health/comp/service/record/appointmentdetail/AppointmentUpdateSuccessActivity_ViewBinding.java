/*
 * Wires the two buttons of AppointmentUpdateSuccessActivity to its onClick method on top of the
 * base class's bindings, and undoes that wiring in unbind.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreSubmitSuccessActivity_ViewBinding;

public class AppointmentUpdateSuccessActivity_ViewBinding extends BasePreSubmitSuccessActivity_ViewBinding {

    private AppointmentUpdateSuccessActivity target;
    private View returnHomeButton;
    private View seeDetailButton;

    @UiThread
    public AppointmentUpdateSuccessActivity_ViewBinding(AppointmentUpdateSuccessActivity target, View source) {
        super(target, source);
        this.target = target;
        // Utils.findRequiredView throws if the layout lacks this id; the description names the
        // bound method for that error message.
        View returnHomeBtn = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onClick'");
        returnHomeButton = returnHomeBtn;
        // DebouncingOnClickListener drops a click that comes too soon after another, so the
        // activity's onClick runs once per quick burst of taps.
        returnHomeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View seeDetailBtn = Utils.findRequiredView(source, R.id.btn_see_detail, "method 'onClick'");
        seeDetailButton = seeDetailBtn;
        seeDetailBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind fail here. Listeners are then removed so the
        // views stop holding the activity, and the base bindings are released last.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        returnHomeButton.setOnClickListener(null);
        returnHomeButton = null;

        seeDetailButton.setOnClickListener(null);
        seeDetailButton = null;

        super.unbind();
    }
}
