/*
 * Binds the renewal activity's value label, content section and empty-state views after the base
 * binding has set the shared fields, and nulls them on unbind. Required lookups make a missing id
 * or a wrong type fail during construction, with the field name in the message.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class RenewalCouponActivity_ViewBinding extends ExchangedCouponBaseDetailActivity_ViewBinding {
    private RenewalCouponActivity target;

    @UiThread
    public RenewalCouponActivity_ViewBinding(RenewalCouponActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mCouponValueTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'mCouponValueTV'", TextView.class);
        target.mContentInfoLayout = Utils.findRequiredView(source, R.id.ll_content_info, "field 'mContentInfoLayout'");
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.ll_empty_coupon, "field 'mEmptyLayout'");
        target.mEmptyHintTV = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon_hint, "field 'mEmptyHintTV'", TextView.class);
    }

    @Override
    public void unbind() {
        RenewalCouponActivity target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCouponValueTV = null;
            target.mContentInfoLayout = null;
            target.mEmptyLayout = null;
            target.mEmptyHintTV = null;
            // The base binding releases the inherited fields after these.
            super.unbind();
        }
    }
}
