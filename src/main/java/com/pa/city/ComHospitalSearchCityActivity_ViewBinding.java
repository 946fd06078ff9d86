/*
 * Butter Knife binder that, on construction, looks up each of the activity's bound views by id in
 * the source view and assigns it to the matching field. unbind sets every one of those fields back
 * to null and drops its reference to the activity, so it can run only once.
 */
package com.pa.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.cylevo.view.ClearableEditText;
import com.cylevo.view.NewPageNullOrErrorView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * A {@link Unbinder} for {@link com.pa.city.ComHospitalSearchCityActivity}.
 */
public class  ComHospitalSearchCityActivity_ViewBinding implements Unbinder {
	/**
	 * Null once unbind has run, which marks the bindings as cleared.
	 */
	private  ComHospitalSearchCityActivity target;

	@UiThread
	public  ComHospitalSearchCityActivity_ViewBinding( ComHospitalSearchCityActivity target, View source) {
		this.target = target;

		// Each lookup fails if the id is missing or is of another type, and the quoted field name
		// is used in that error message.
		target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
		target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", ClearableEditText.class);
		target.mTvTitleHistory = Utils.findRequiredViewAsType(source, R.id.tvTitleHistory, "field 'mTvTitleHistory'", TextView.class);
		target.mTvHistoryRightHint = Utils.findRequiredViewAsType(source, R.id.tvHistoryRightHint, "field 'mTvHistoryRightHint'", TextView.class);
		target.mTfHistoryLayout = Utils.findRequiredViewAsType(source, R.id.tfHistoryLayout, "field 'mTfHistoryLayout'", TagFlowLayout.class);
		target.mTfHotLayout = Utils.findRequiredViewAsType(source, R.id.tfHotLayout, "field 'mTfHotLayout'", TagFlowLayout.class);
		target.mTvTitleHot = Utils.findRequiredViewAsType(source, R.id.tvTitleHot, "field 'mTvTitleHot'", TextView.class);
		target.mInitializeBody = Utils.findRequiredViewAsType(source, R.id.initializeBody, "field 'mInitializeBody'", ConstraintLayout.class);
		target.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
		target.mDataBody = Utils.findRequiredViewAsType(source, R.id.dataBody, "field 'mDataBody'", ConstraintLayout.class);
		target.mNewPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'mNewPageNullOrErrorView'", NewPageNullOrErrorView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		 ComHospitalSearchCityActivity target = this.target;
		// A second unbind throws, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRootView = null;
		target.mEditText = null;
		target.mTvTitleHistory = null;
		target.mTvHistoryRightHint = null;
		target.mTfHistoryLayout = null;
		target.mTfHotLayout = null;
		target.mTvTitleHot = null;
		target.mInitializeBody = null;
		target.mRefreshRecyclerView = null;
		target.mDataBody = null;
		target.mNewPageNullOrErrorView = null;
	}
}
