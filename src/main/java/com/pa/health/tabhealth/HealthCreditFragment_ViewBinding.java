/*
 * Binds HealthCreditFragment's views from a root view and clears them again. The constructor looks
 * up the status bar placeholder, list, right title and error view by id, and each lookup fails if
 * the view is missing or has another type. It also routes the right title's clicks to
 * gotoCreditHistory through a debouncing listener. unbind nulls every bound field and removes that
 * listener; it may run only once.
 */
package com.pa.health.tabhealth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class HealthCreditFragment_ViewBinding implements Unbinder {
    private HealthCreditFragment target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View tvRightTitleView;

    @UiThread
    public HealthCreditFragment_ViewBinding(final HealthCreditFragment target, View source) {
        this.target = target;

        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_stub, "field 'mStatusBarView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_health_credit, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvRightTitle' and method 'gotoCreditHistory'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_title_right, "field 'mTvRightTitle'", TextView.class);
        tvRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoCreditHistory(p0);
            }
        });
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthCreditFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBarView = null;
        target.mRecyclerView = null;
        target.mTvRightTitle = null;
        target.mErrorView = null;

        // Removing the listener drops its reference to the fragment.
        tvRightTitleView.setOnClickListener(null);
        tvRightTitleView = null;
    }
}
