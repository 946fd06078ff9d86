/*
 * Binds RepaymentActivity's four view fields to views found by id under the source view, and
 * clears them on unbind. Binding fails if any id is missing or its view has another type. unbind
 * works once; a second call throws IllegalStateException because the target reference is already
 * cleared.
 */
package com.pa.health.comp.service.membercard.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pa.health.comp.service.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
    private RepaymentActivity target;

    @UiThread
    public RepaymentActivity_ViewBinding(RepaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is absent or
        // the view's type does not match.
        target.mDescriptionTV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTV'", TextView.class);
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mInfoContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'mInfoContainer'", LinearLayout.class);
        target.mLayoutPay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'mLayoutPay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentActivity target = this.target;
        // The target reference is cleared before the fields, so any later unbind fails at once
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescriptionTV = null;
        target.mRecyclerView = null;
        target.mInfoContainer = null;
        target.mLayoutPay = null;
    }
}
