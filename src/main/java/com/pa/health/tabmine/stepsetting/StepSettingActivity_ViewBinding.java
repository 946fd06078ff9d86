/*
 * Connects StepSettingActivity to its layout by looking up each required view by id and assigning
 * it to the activity's field. Taps on the two switches and the two value rows are routed to
 * openOrCloseStep, openOrCloseTime, stepHint and timeHint. Clickable views are also kept in their
 * own fields so unbind can detach their listeners, while unbind nulls the activity's fields.
 * unbind may run only once per binding.
 */
package com.pa.health.tabmine.stepsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class StepSettingActivity_ViewBinding implements Unbinder {
    private StepSettingActivity target;

    private View viewStartImage;
    private View viewStartImage2;
    private View viewStepHint;
    private View viewTimeHint;

    @UiThread
    public StepSettingActivity_ViewBinding(final StepSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.startImage, "field 'startImage' and method 'openOrCloseStep'");
        target.startImage = Utils.castView(view, R.id.startImage, "field 'startImage'", ImageView.class);
        viewStartImage = view;
        // The debouncing listener collapses rapid repeat taps, so one quick double tap does not
        // toggle the switch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openOrCloseStep(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.startImage2, "field 'startImage2' and method 'openOrCloseTime'");
        target.startImage2 = Utils.castView(view, R.id.startImage2, "field 'startImage2'", ImageView.class);
        viewStartImage2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openOrCloseTime(clicked);
            }
        });
        // The two hint texts have no click handler, so no reference is kept for unbind.
        target.stepHint = Utils.findRequiredViewAsType(source, R.id.stepHint, "field 'stepHint'", TextView.class);
        target.timeHint = Utils.findRequiredViewAsType(source, R.id.timeHint, "field 'timeHint'", TextView.class);
        // step_hint is bound as a plain View because it is both the row whose visibility the
        // activity toggles and the tap target for the step picker.
        view = Utils.findRequiredView(source, R.id.step_hint, "field 'stepHintLayout' and method 'stepHint'");
        target.stepHintLayout = view;
        viewStepHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.stepHint(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_hint, "field 'timeHintLayout' and method 'timeHint'");
        target.timeHintLayout = view;
        viewTimeHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.timeHint(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StepSettingActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startImage = null;
        target.startImage2 = null;
        target.stepHint = null;
        target.timeHint = null;
        target.stepHintLayout = null;
        target.timeHintLayout = null;

        // Listeners are detached through the kept references, since the activity's fields were
        // already nulled above.
        viewStartImage.setOnClickListener(null);
        viewStartImage = null;
        viewStartImage2.setOnClickListener(null);
        viewStartImage2 = null;
        viewStepHint.setOnClickListener(null);
        viewStepHint = null;
        viewTimeHint.setOnClickListener(null);
        viewTimeHint = null;
    }
}
