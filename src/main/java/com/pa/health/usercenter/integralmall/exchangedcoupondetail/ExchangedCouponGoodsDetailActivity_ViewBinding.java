/*
 * Binds the goods detail activity's fields to views in an inflated hierarchy after the base
 * binding has set the shared header fields, and undoes this in unbind. Every lookup is required,
 * so a missing id or a wrong view type fails during construction with the field name in the
 * message. The commit button gets a debouncing listener that forwards to onCommitClick. The button
 * is also kept so that unbind can detach that listener.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class ExchangedCouponGoodsDetailActivity_ViewBinding extends ExchangedCouponBaseDetailActivity_ViewBinding {
    private ExchangedCouponGoodsDetailActivity target;

    private View commitView;

    @UiThread
    public ExchangedCouponGoodsDetailActivity_ViewBinding(final ExchangedCouponGoodsDetailActivity target, View source) {
        // Binds the inherited header fields declared for the base activity before any field of
        // this subclass is set.
        super(target, source);
        this.target = target;
        target.mGoodsHintView = Utils.findRequiredView(source, R.id.tv_goods_hint, "field 'mGoodsHintView'");
        target.mInputAddressView = Utils.findRequiredView(source, R.id.ll_input_address, "field 'mInputAddressView'");
        target.mAddressInfoView = Utils.findRequiredView(source, R.id.ll_address_info, "field 'mAddressInfoView'");
        target.mRuleInfoView = Utils.findRequiredView(source, R.id.ll_rule_info, "field 'mRuleInfoView'");
        target.mReceiverET = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'mReceiverET'", EditText.class);
        target.mAddressET = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressET'", EditText.class);
        target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneET'", EditText.class);
        target.mReceiverInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_receiver_info, "field 'mReceiverInfoTV'", TextView.class);
        target.mAddressInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'mAddressInfoTV'", TextView.class);
        target.mPhoneInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'mPhoneInfoTV'", TextView.class);
        // A single lookup serves both the field and the click method, so the error description
        // names both.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mCommitBtn' and method 'onCommitClick'");
        target.mCommitBtn = Utils.castView(view, R.id.btn_commit, "field 'mCommitBtn'", TextView.class);
        // Kept only so unbind can remove the click listener.
        commitView = view;
        // Butterknife's DebouncingOnClickListener ignores a second click delivered before the
        // first has been processed, so a quick double tap does not reach onCommitClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommitClick(v);
            }
        });
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.ll_empty_coupon, "field 'mEmptyLayout'");
        target.mEmptyHintTV = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon_hint, "field 'mEmptyHintTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangedCouponGoodsDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind fail fast. The fields are nulled so
            // that the activity holds no views after teardown.
            this.target = null;
            target.mGoodsHintView = null;
            target.mInputAddressView = null;
            target.mAddressInfoView = null;
            target.mRuleInfoView = null;
            target.mReceiverET = null;
            target.mAddressET = null;
            target.mPhoneET = null;
            target.mReceiverInfoTV = null;
            target.mAddressInfoTV = null;
            target.mPhoneInfoTV = null;
            target.mCommitBtn = null;
            target.mEmptyLayout = null;
            target.mEmptyHintTV = null;
            // Detaching the listener drops its reference to the activity.
            this.commitView.setOnClickListener(null);
            this.commitView = null;
            // The base binding clears the inherited fields last, the reverse of the constructor's
            // order.
            super.unbind();
        }
    }
}
