/*
 * Binds the bind-order activity's two option rows and two check icons to its fields, and routes
 * clicks on both rows and on the control button to onViewClicked. The button is bound only for its
 * click and is not stored in any field. unbind clears the fields and all three listeners, and it
 * may be called only once.
 */
package com.pa.health.insurance.healthbd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class HealthBdBindOrderActivity_ViewBinding implements Unbinder {
    private HealthBdBindOrderActivity target;

    private View view2;
    private View view3;
    /**
     * Holds the control button only so unbind can remove its listener.
     */
    private View view5;

    @UiThread
    public HealthBdBindOrderActivity_ViewBinding(final HealthBdBindOrderActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // a LinearLayout; both errors name the field.
        View view = Utils.findRequiredView(source, R.id.ll_identity_bind, "field 'mLlIdentityBind' and method 'onViewClicked'");
        target.mLlIdentityBind = Utils.castView(view, R.id.ll_identity_bind, "field 'mLlIdentityBind'", LinearLayout.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_other_bind, "field 'mLlOtherBind' and method 'onViewClicked'");
        target.mLlOtherBind = Utils.castView(view, R.id.ll_other_bind, "field 'mLlOtherBind'", LinearLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImvIdentityCheck = Utils.findRequiredViewAsType(source, R.id.imv_identity_check, "field 'mImvIdentityCheck'", ImageView.class);
        target.mImvOtherCheck = Utils.findRequiredViewAsType(source, R.id.imv_other_check, "field 'mImvOtherCheck'", ImageView.class);
        // Only the click is bound here, so no field is set for this id.
        view = Utils.findRequiredView(source, R.id.btn_control, "method 'onViewClicked'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HealthBdBindOrderActivity target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlIdentityBind = null;
        target.mLlOtherBind = null;
        target.mImvIdentityCheck = null;
        target.mImvOtherCheck = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
