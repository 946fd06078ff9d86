/*
 * Binds PresentActivity's tab layout, view pager, redeem-code button and empty-state layout by id,
 * and sends debounced button clicks to onViewClicked. unbind clears those fields and detaches the
 * listener. Every lookup is required, and a second unbind throws because target is already null.
 */
package com.pa.health.insurance.present;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pa.health.insurance.R;

public class PresentActivity_ViewBinding implements Unbinder {
    private PresentActivity target;

    /**
     * Held only so unbind can remove the click listener from the redeem button.
     */
    private View redeemButtonView;

    @UiThread
    public PresentActivity_ViewBinding(PresentActivity target, View source) {
        this.target = target;

        View view;
        target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", TabLayout.class);
        target.presentListVp = Utils.findRequiredViewAsType(source, R.id.present_list_vp, "field 'presentListVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_redeem_code, "field 'mBtnRedeemCode' and method 'onViewClicked'");
        target.mBtnRedeemCode = Utils.castView(view, R.id.btn_redeem_code, "field 'mBtnRedeemCode'", TextView.class);
        redeemButtonView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // opens the redeem editor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");

    }

    @CallSuper
    @Override
    public void unbind() {
        PresentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpagerTab = null;
        target.presentListVp = null;
        target.mBtnRedeemCode = null;
        target.mLayoutEmpty = null;

        redeemButtonView.setOnClickListener(null);
        redeemButtonView = null;

    }
}
