/*
 * Looks up the payment screen's views inside a root view, stores them in the target activity's
 * fields, and connects three payment rows to the activity's click handlers. The constructor must
 * run before the activity reads those fields. unbind reverses this by clearing every field and
 * listener, and it may run only once. The three clickable rows are also kept in this object's own
 * fields, so their listeners can still be detached after the activity's fields are nulled.
 */
package com.pa.health.insurance.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

/**
 * PaymentActivity binding.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; null here means the bindings have already been
     * cleared.
     */
    private PaymentActivity target;

    /**
     * Kept apart from the activity's field so unbind can still reach the view to remove its click
     * listener.
     */
    private View wxPayView;
    private View aliPayView;
    private View walletPayView;

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View view) {
        this.target = target;

        // Butter Knife's required lookups throw if the id is missing or the view has another type;
        // the quoted text names the field in that error.
        target.mProductNameTV = Utils.findRequiredViewAsType(view, R.id.tv_product_name, "field 'mProductNameTV'", TextView.class);

        target.mOrderDateLayout = Utils.findRequiredView(view, R.id.ll_order_date, "field 'mOrderDateLayout'");
        target.mOrderDateTV = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'mOrderDateTV'", TextView.class);

        target.mOrderPriceTV = Utils.findRequiredViewAsType(view, R.id.tv_order_price, "field 'mOrderPriceTV'", TextView.class);
        target.mDescriptionTV = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'mDescriptionTV'", TextView.class);

        View wxPayLayout = Utils.findRequiredView(view, R.id.ll_weixin_pay, "field 'mWXPayLayout' and method 'onWeiXinPay'");
        target.mWXPayLayout = wxPayLayout;
        wxPayView = wxPayLayout;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap starts the WeChat handler once.
        wxPayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWeiXinPay(view);
            }
        });

        View aliPayLayout = Utils.findRequiredView(view, R.id.ll_ali_pay, "field 'mAliPayLayout' and method 'onAliPay'");
        target.mAliPayLayout = aliPayLayout;
        aliPayView = aliPayLayout;
        aliPayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAliPay(view);
            }
        });

        View walletPayLayout = Utils.findRequiredView(view, R.id.ll_wallet_pay, "field 'mWalletPayLayout' and method 'onWalletPay'");
        target.mWalletPayLayout = walletPayLayout;
        walletPayView = walletPayLayout;
        walletPayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWalletPay(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local first, because the field is cleared before the activity's references
        // are nulled.
        PaymentActivity target = this.target;
        // A second unbind finds target already null and fails here instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductNameTV = null;

        target.mOrderDateLayout = null;
        target.mOrderDateTV = null;

        target.mOrderPriceTV = null;
        target.mDescriptionTV = null;

        target.mWXPayLayout = null;
        target.mAliPayLayout = null;
        target.mWalletPayLayout = null;

        // Removing the anonymous listeners drops their reference to the activity along with the
        // views.
        wxPayView.setOnClickListener(null);
        wxPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        walletPayView.setOnClickListener(null);
        walletPayView = null;
    }
}
