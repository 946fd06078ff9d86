/*
 * Connects PreSeeDoctorTypeActivity to its layout. The constructor finds each bound view in the
 * source View by id and stores it in the activity's matching field, and unbind clears those fields
 * again. The source must already contain the inflated layout, and each binding can be unbound only
 * once.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.ProductRecommendView;

public class PreSeeDoctorTypeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; that null is how a second unbind is
     * detected.
     */
    private PreSeeDoctorTypeActivity target;

    @UiThread
    public PreSeeDoctorTypeActivity_ViewBinding(PreSeeDoctorTypeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, and the quoted field text names the field in that error.
        target.mPolicyTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mPolicyTipsTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTipsTopTextView = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTipsTopTextView'", TextView.class);
        target.mEmptyStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty_status, "field 'mEmptyStatusTextView'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLayout'", ViewGroup.class);
        target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mDefaultLayout'", ViewGroup.class);
        target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", ProductRecommendView.class);
        target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
        target.tvTipsIcon = Utils.findRequiredViewAsType(source, R.id.tvTipsIcon, "field 'tvTipsIcon'", TextView.class);
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreSeeDoctorTypeActivity target = this.target;
        // Nulling the fields means these activity fields no longer refer to the views once
        // unbinding is done.
        if(target != null) {
            this.target = null;
            target.mPolicyTipsTextView = null;
            target.mRecyclerView = null;
            target.mTipsTopTextView = null;
            target.mEmptyStatusTextView = null;
            target.mEmptyLayout = null;
            target.mDefaultLayout = null;
            target.recommendView = null;
            target.tvBottomTips = null;
            target.tvTipsIcon = null;
            target.tvTips1 = null;
        } else {
            // A second call, made after the target was already cleared, fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
