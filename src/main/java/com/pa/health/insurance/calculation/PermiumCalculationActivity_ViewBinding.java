/*
 * Connects a PermiumCalculationActivity to its inflated layout. The constructor fills four
 * required view fields and attaches click listeners that call viewClose and toubao, and unbind
 * clears all of it. The two clickable views are kept so that unbind can remove their listeners.
 */
package com.pa.health.insurance.calculation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class PermiumCalculationActivity_ViewBinding implements Unbinder {

    private PermiumCalculationActivity target;

    private View closeView;

    private View toubaoView;

    @UiThread
    public PermiumCalculationActivity_ViewBinding(final PermiumCalculationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or of the wrong type; the quoted text names the
        // field or method in that message.
        target.llBody = Utils.findRequiredViewAsType(source, R.id.lnl_calculation_body, "field 'llBody'", LinearLayout.class);
        target.llBodyAll = Utils.findRequiredViewAsType(source, R.id.lnl_body_all, "field 'llBodyAll'", LinearLayout.class);
        target.mTvCalculationMoney = Utils.findRequiredViewAsType(source, R.id.tv_calculation_money, "field 'mTvCalculationMoney'", TextView.class);
        target.mTvCalculationMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_calculation_money_unit, "field 'mTvCalculationMoneyUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_insurance_calc_close, "method 'viewClose'");
        closeView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap calls viewClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_toubao, "method 'toubao'");
        toubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toubao();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermiumCalculationActivity target = this.target;
        // A second unbind fails here, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBody = null;
        target.llBodyAll = null;
        target.mTvCalculationMoney = null;
        target.mTvCalculationMoneyUnit = null;

        // Detaching the listeners drops the anonymous classes' hold on target.
        closeView.setOnClickListener(null);
        closeView = null;
        toubaoView.setOnClickListener(null);
        toubaoView = null;
    }
}
