/*
 * Connects VitalityChoosenActivity to its views. The constructor assigns the description label and
 * sends clicks on the new and old entries to the activity's onClick; unbind releases all of them.
 * The lookups are required, so a missing or wrongly typed view fails here at bind time. unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.brivinor.vitalitystart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinor.R;

public class VitalityChoosenActivity_ViewBinding implements Unbinder {
    private VitalityChoosenActivity target;

    private View viewNewVitality;
    private View viewOldVitality;

    @UiThread
    public VitalityChoosenActivity_ViewBinding(final VitalityChoosenActivity target, View source) {
        this.target = target;

        View view;
        target.mVitalityDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_vitality_choosen_desc, "field 'mVitalityDescTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_new_vitality, "method 'onClick'");
        viewNewVitality = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on the new entry does
        // not start two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_old_vitality, "method 'onClick'");
        viewOldVitality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally so its field can still be cleared after this.target is set
        // to null.
        VitalityChoosenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVitalityDescTextView = null;

        // Listeners are removed from the saved views so those views no longer reach the activity
        // after unbinding.
        viewNewVitality.setOnClickListener(null);
        viewNewVitality = null;
        viewOldVitality.setOnClickListener(null);
        viewOldVitality = null;
    }
}
