/*
 * Connects CreditDetailsActivity to its inflated layout. The constructor looks up each required
 * view by id, stores four of them in the activity's fields, and gives five views a
 * DebouncingOnClickListener that forwards to onClickView. unbind later clears those fields and
 * listeners. The activity's onClickView acts only on the back and history ids.
 */
package com.health.creditdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class CreditDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null at the start of unbind; a null value marks the bindings as already released.
	 */
	private CreditDetailsActivity target;

	/**
	 * Click targets kept only so that unbind can detach their listeners.
	 */
	private View viewBack;
	private View viewTitleRight;
	private View viewLineBar;
	private View viewTitleLayout;
	private View viewSubTitleBody;

	@UiThread
	public CreditDetailsActivity_ViewBinding(final CreditDetailsActivity target, View source) {
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
		// tv_title_right is both a field and a click target, so one lookup serves both, and
		// castView then checks that it is a TextView. A missing id makes the lookup throw with the
		// quoted description.
		view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvRightTitle' and method 'onClickView'");
		target.mTvRightTitle = Utils.castView(view, R.id.tv_title_right, "field 'mTvRightTitle'", TextView.class);
		viewTitleRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.credit_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.line_bar, "method 'onClickView'");
		viewLineBar = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.titleLayout, "method 'onClickView'");
		viewTitleLayout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.subTitleBody, "method 'onClickView'");
		viewSubTitleBody = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
	}

	/**
	 * A second call throws IllegalStateException because target is set to null first. The fields
	 * are cleared, then each stored click view loses its listener and its reference.
	 */
	@Override
	@CallSuper
	public void unbind() {
		CreditDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mTvRightTitle = null;
		target.mRecyclerView = null;
		target.mErrorView = null;

		viewTitleRight.setOnClickListener(null);
		viewTitleRight = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewLineBar.setOnClickListener(null);
		viewLineBar = null;
		viewTitleLayout.setOnClickListener(null);
		viewTitleLayout = null;
		viewSubTitleBody.setOnClickListener(null);
		viewSubTitleBody = null;
	}
}
