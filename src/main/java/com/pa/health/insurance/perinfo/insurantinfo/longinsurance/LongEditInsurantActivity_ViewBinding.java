/*
 * Binds the delete row of the edit screen on top of the base class bindings: clicks on it are
 * debounced and forwarded to the activity's onClick, and unbind detaches the listener and releases
 * the references.
 */
package com.pa.health.insurance.perinfo.insurantinfo.longinsurance;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.perinfo.base.BaseLongInsurantPerInforActivity_ViewBinding;

public class LongEditInsurantActivity_ViewBinding extends BaseLongInsurantPerInforActivity_ViewBinding {
    private LongEditInsurantActivity target;

    private View deleteView;

    @UiThread
    public LongEditInsurantActivity_ViewBinding(final LongEditInsurantActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no rl_delete view, so any layout used by this
        // activity must contain it.
        view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; the listener here is cleared before the base bindings are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        super.unbind();
    }
}
