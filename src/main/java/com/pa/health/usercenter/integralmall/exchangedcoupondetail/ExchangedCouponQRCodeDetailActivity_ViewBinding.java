/*
 * Binds the QR code activity's own fields after the base binding has set the shared ones, and
 * clears them on unbind. Every lookup is required, so a missing id or mismatched type fails when
 * the binding is created, naming the field. No click listeners are attached here.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class ExchangedCouponQRCodeDetailActivity_ViewBinding extends ExchangedCouponBaseDetailActivity_ViewBinding {
    private ExchangedCouponQRCodeDetailActivity target;

    @UiThread
    public ExchangedCouponQRCodeDetailActivity_ViewBinding(ExchangedCouponQRCodeDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mCouponValueTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'mCouponValueTV'", TextView.class);
        target.mQrcodeIV = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQrcodeIV'", ImageView.class);
        target.mContentInfoLayout = Utils.findRequiredView(source, R.id.ll_content_info, "field 'mContentInfoLayout'");
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.ll_empty_coupon, "field 'mEmptyLayout'");
        target.mEmptyHintTV = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon_hint, "field 'mEmptyHintTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangedCouponQRCodeDetailActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because target was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCouponValueTV = null;
            target.mQrcodeIV = null;
            target.mContentInfoLayout = null;
            target.mEmptyLayout = null;
            target.mEmptyHintTV = null;
            // The base binding then clears the inherited fields.
            super.unbind();
        }
    }
}
