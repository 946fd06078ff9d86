/*
 * Connects the extra view fields of the full detail activity: the constructor first binds the base
 * fields through the superclass, then looks up each additional id in the source view and assigns
 * it. unbind clears these fields and then the base ones.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class ExchangedCouponDetailActivity_ViewBinding extends ExchangedCouponBaseDetailActivity_ViewBinding {
    /**
     * Kept separately from the parent's target because it is typed as the subclass, so the
     * subclass fields can be set and cleared.
     */
    private ExchangedCouponDetailActivity target;

    @UiThread
    public ExchangedCouponDetailActivity_ViewBinding(ExchangedCouponDetailActivity target, View source) {
        // Base fields are bound first, so both sets are filled before the constructor returns.
        super(target, source);

        this.target = target;

        target.mCouponNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mCouponNumberTV'", TextView.class);
        target.mCouponPwdTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_pwd, "field 'mCouponPwdTV'", TextView.class);
        target.mCouponPwdDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mCouponPwdDivider'");
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.ll_empty_coupon, "field 'mEmptyLayout'");
        target.mEmptyHintTV = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon_hint, "field 'mEmptyHintTV'", TextView.class);
        target.mTvGuiZeHint = Utils.findRequiredViewAsType(source, R.id.tvGuiZeHint, "field 'mTvGuiZeHint'", TextView.class);
        target.mBtnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'mBtnUse'", TextView.class);
        target.mIvBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'mIvBarcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExchangedCouponDetailActivity target = this.target;
        // A repeated unbind throws here before touching any field or calling the parent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCouponNumberTV = null;
        target.mCouponPwdTV = null;
        target.mCouponPwdDivider = null;
        target.mEmptyLayout = null;
        target.mEmptyHintTV = null;
        target.mTvGuiZeHint = null;
        target.mBtnUse = null;
        target.mIvBarcode = null;

        // Clearing finishes with the base fields; the parent runs its own check that unbind has
        // not already run.
        super.unbind();
    }
}
