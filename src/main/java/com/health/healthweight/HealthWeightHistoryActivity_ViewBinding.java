/*
 * Binds HealthWeightHistoryActivity's list and error views, throwing if either id is missing or of
 * the wrong type. unbind nulls both fields and drops the target.
 */
package com.health.healthweight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class HealthWeightHistoryActivity_ViewBinding implements Unbinder {
    private HealthWeightHistoryActivity target;

    @UiThread
    public HealthWeightHistoryActivity_ViewBinding(HealthWeightHistoryActivity target, View source) {
        this.target = target;

        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshRecyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.mErrorBody = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorBody'", NewPageNullOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthWeightHistoryActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshRecyclerView = null;
        target.mErrorBody = null;
    }
}
