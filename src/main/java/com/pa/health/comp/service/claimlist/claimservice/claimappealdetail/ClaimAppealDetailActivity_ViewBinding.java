/*
 * Connects the appeal detail screen's two view fields to its layout: the constructor looks each
 * view up by id in the given root and assigns it to the target, and unbind clears both fields and
 * the stored target.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class ClaimAppealDetailActivity_ViewBinding implements Unbinder {
    private ClaimAppealDetailActivity target;

    @UiThread
    public ClaimAppealDetailActivity_ViewBinding(ClaimAppealDetailActivity target, View source) {
        this.target = target;

        target.rlSuccessRecyclerview = Utils.findRequiredViewAsType(source, R.id.rl_success_recyclerview, "field 'rlSuccessRecyclerview'", RecyclerView.class);
        target.mModifyAccountTextView = Utils.findRequiredViewAsType(source, R.id.tv_modify_account, "field 'mModifyAccountTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimAppealDetailActivity target = this.target;
        // A second unbind finds the target already null and throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSuccessRecyclerview = null;
        target.mModifyAccountTextView = null;
    }
}
