/*
 * Connects the result activity's six TextView fields to views in the bound layout and routes taps
 * on the repay and detail views to gotoContinueRepay and gotoDetail; unbind reverses all of it.
 */
package com.pa.health.comp.service.membercard.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class RepaymentResultActivity_ViewBinding implements Unbinder {

	private RepaymentResultActivity target;

	private View continueRepayView;
	private View detailView;

	@UiThread
	public RepaymentResultActivity_ViewBinding(final RepaymentResultActivity target, View source) {
		super();
		this.target = target;
		// Each lookup throws if the id is absent or the view has the wrong type, naming the field
		// in the description string.
		target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
		target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
		target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
		continueRepayView = Utils.findRequiredView(
				source,
				R.id.tv_repay,
				"field 'mTvRepay' and method 'gotoContinueRepay'");
		target.mTvRepay = Utils.castView(continueRepayView, R.id.tv_repay, "field 'mTvRepay'", TextView.class);
		// A debouncing listener, so a rapid double tap does not run gotoContinueRepay twice.
		continueRepayView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.gotoContinueRepay(p0);
			}
		});
		detailView =
				Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'gotoDetail'");
		target.mTvDetail = Utils.castView(detailView, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
		detailView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.gotoDetail(p0);
			}
		});
		target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
	}

	/**
	 * Clears the fields and listeners so the activity and its views can be collected. A null
	 * target serves as a used-once flag, so a second call throws IllegalStateException.
	 */
	@Override
	@CallSuper
	public void unbind() {
		RepaymentResultActivity trg = target;
		if (trg == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		trg.mTvOrderNo = null;
		trg.mTvProductName = null;
		trg.mTvMoney = null;
		trg.mTvRepay = null;
		trg.mTvDetail = null;
		trg.mTvTip = null;

		// The listeners are detached because they capture target.
		continueRepayView.setOnClickListener(null);
		continueRepayView = null;
		detailView.setOnClickListener(null);
		detailView = null;

		target = null;

	}
}
