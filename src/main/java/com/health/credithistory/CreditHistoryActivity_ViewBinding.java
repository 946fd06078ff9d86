/*
 * Looks up the activity's views by id under the given root view and assigns them to its fields,
 * then clears those fields again on unbind. Each lookup is required, and most are typed, so a
 * missing or wrongly typed view fails in the constructor instead of later.
 */
package com.health.credithistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class CreditHistoryActivity_ViewBinding implements Unbinder {

    /**
     * Target activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private CreditHistoryActivity activity;

    @UiThread
    public CreditHistoryActivity_ViewBinding(CreditHistoryActivity activity, View source) {
        this.activity = activity;
        activity.mRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        activity.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        activity.mLineBar = Utils.findRequiredView(source, R.id.line_bar, "field 'mLineBar'");
        activity.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ConstraintLayout.class);
        activity.mTitleLine = Utils.findRequiredView(source, R.id.bottom_span_line, "field 'mTitleLine'");
        activity.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
        activity.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CreditHistoryActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.mRefreshRecyclerView = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mLineBar = null;
        target.mTitleLayout = null;
        target.mTitleLine = null;
        target.mRootView = null;
        target.mErrorView = null;
    }
}
