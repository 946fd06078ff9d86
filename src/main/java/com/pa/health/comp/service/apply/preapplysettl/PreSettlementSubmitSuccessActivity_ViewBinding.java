/*
 * Connects the success screen's two buttons to its onClick method and later disconnects them, on
 * top of the base binding. The constructor finds each button and attaches a debouncing listener
 * that forwards to target.onClick, and unbind detaches both and then delegates to the base class.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreSubmitSuccessActivity_ViewBinding;

public class PreSettlementSubmitSuccessActivity_ViewBinding extends BasePreSubmitSuccessActivity_ViewBinding {

    private PreSettlementSubmitSuccessActivity target;

    private View returnHomeView;
    private View seeDetailView;

    @UiThread
    public PreSettlementSubmitSuccessActivity_ViewBinding(final PreSettlementSubmitSuccessActivity target, View source) {
        super(target, source);

        this.target = target;
        View view;

        // findRequiredView throws if the layout lacks the id, and the text argument is used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onClick'");
        returnHomeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot trigger two
        // navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_see_detail, "method 'onClick'");
        seeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        returnHomeView.setOnClickListener(null);
        returnHomeView = null;

        seeDetailView.setOnClickListener(null);
        seeDetailView = null;

        super.unbind();
    }
}
