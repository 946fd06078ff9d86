/*
 * Connects the base detail activity's view fields to the inflated layout: the constructor looks up
 * each id in the source view and assigns it, failing if a view is missing or of the wrong type,
 * and unbind clears the same fields.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class ExchangedCouponBaseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null in unbind so a second unbind can be detected.
     */
    private ExchangedCouponBaseDetailActivity target;

    @UiThread
    public ExchangedCouponBaseDetailActivity_ViewBinding(ExchangedCouponBaseDetailActivity target, View source) {
        this.target = target;

        // The container is bound as a plain View because only its visibility is changed.
        target.mDetailView = Utils.findRequiredView(source, R.id.ll_detail_info, "field 'mDetailView'");
        target.mLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_coupon_logo, "field 'mLogoIV'", ImageView.class);
        target.mCouponNameTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponNameTV'", TextView.class);
        target.mValidDateTV = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mValidDateTV'", TextView.class);
        target.mCouponDescTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail_desc, "field 'mCouponDescTV'", TextView.class);
        target.mLogoExpiredIV = Utils.findRequiredViewAsType(source, R.id.iv_expired_logo, "field 'mLogoExpiredIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangedCouponBaseDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was already set
        // to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer references the activity even once
        // unbinding starts.
        this.target = null;

        target.mDetailView = null;
        target.mLogoIV = null;
        target.mCouponNameTV = null;
        target.mValidDateTV = null;
        target.mCouponDescTV = null;
        target.mLogoExpiredIV = null;
    }
}
