/*
 * Binds the row holder's tag flow layout field to tfl_bdfw_tag, and clears it on unbind. The
 * binding is tied to a single holder instance.
 */
package com.pa.health.insurance.myorders.epolicyservicelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EpolicyServiceListAdapter$EpolicyServiceListHolder_ViewBinding implements Unbinder {
    private EpolicyServiceListAdapter.EpolicyServiceListHolder target;

    @UiThread
    public EpolicyServiceListAdapter$EpolicyServiceListHolder_ViewBinding(EpolicyServiceListAdapter.EpolicyServiceListHolder target, View source) {
        this.target = target;

        // tflBdfwTag must be set here before bindData runs, since bindData sets its adapter
        // without a null check.
        target.tflBdfwTag = Utils.findRequiredViewAsType(source, R.id.tfl_bdfw_tag, "field 'tflBdfwTag'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpolicyServiceListAdapter.EpolicyServiceListHolder target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tflBdfwTag = null;
    }
}
