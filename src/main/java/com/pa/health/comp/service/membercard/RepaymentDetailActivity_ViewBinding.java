/*
 * Binds the eleven status and detail views of a RepaymentDetailActivity from a view tree and
 * clears them all again. The constructor fails on the first view that is missing or of the wrong
 * type. unbind may be called only once, after which the activity holds no references to these
 * views.
 */
package com.pa.health.comp.service.membercard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pa.health.comp.service.R;

public class RepaymentDetailActivity_ViewBinding implements Unbinder {
    private RepaymentDetailActivity target;

    @UiThread
    public RepaymentDetailActivity_ViewBinding(RepaymentDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another type. Binding stops at the first failure, and the fields before
        // it stay set.
        target.mImgStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
        target.mTvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvStatusDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'mTvStatusDesc'", TextView.class);
        target.mTvClaimPerson = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_claim_person, "field 'mTvClaimPerson'", TextView.class);
        target.mTvRepaymentPerson = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_repayment_person, "field 'mTvRepaymentPerson'", TextView.class);
        target.mTvArrearsDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_arrears_date, "field 'mTvArrearsDate'", TextView.class);
        target.mTvRepaymentDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
        target.mTvRepaymentPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_repayment_price, "field 'mTvRepaymentPrice'", TextView.class);
        target.mTvOrderNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvCreateTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvPaymentTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'mTvPaymentTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentDetailActivity target = this.target;
        // The first call nulls target, so a second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the eleven bound fields is reset to null, matching the constructor one for one;
        // a field added to the constructor needs a matching line here.
        target.mImgStatus = null;
        target.mTvStatus = null;
        target.mTvStatusDesc = null;
        target.mTvClaimPerson = null;
        target.mTvRepaymentPerson = null;
        target.mTvArrearsDate = null;
        target.mTvRepaymentDate = null;
        target.mTvRepaymentPrice = null;
        target.mTvOrderNo = null;
        target.mTvCreateTime = null;
        target.mTvPaymentTime = null;
    }
}
