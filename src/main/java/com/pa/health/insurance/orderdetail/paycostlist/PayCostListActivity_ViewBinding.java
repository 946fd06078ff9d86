/*
 * Connects PayCostListActivity's view fields and its pay button to the views of a source layout,
 * and undoes this in unbind. The constructor looks up each view by id, failing when a view is
 * missing or of the wrong type. It wires the pay button to target.toPay through a debouncing
 * listener, so rapid repeated taps are collapsed into one. unbind clears the fields and the click
 * listener and can run only once; a second call throws IllegalStateException.
 */
package com.pa.health.insurance.orderdetail.paycostlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pa.health.insurance.R;
import com.cylevo.view.PageNullOrErrorView;

/**
 * Butterknife Unbinder
 */
public class PayCostListActivity_ViewBinding implements Unbinder {
    private PayCostListActivity target;

    /**
     * Kept so unbind can remove the click listener from the pay button.
     */
    private View toPayView;

    @UiThread
    public PayCostListActivity_ViewBinding(final PayCostListActivity target, View source) {
        this.target = target;

        target.mFlTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
        target.mTvDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        // Bound as a plain View, matching the field's declared type.
        target.mRootView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_root_view, "field 'mRootView'");
        target.mPullToRefreshMaterialListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", RecyclerView.class);
        target.mTotalMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_total_money_before, "field 'mTotalMoney'", TextView.class);
        target.mTvYuan = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'mTvYuan'", TextView.class);
        target.mTvBottomTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'mTvBottomTitle'", TextView.class);
        target.mRlBottomWidget = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_bottom_widget, "field 'mRlBottomWidget'", RelativeLayout.class);
        target.pageStatusView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'pageStatusView'", PageNullOrErrorView.class);
        View view;
        // The description string names the method in the error raised when tv_lijizhifu is
        // missing.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_lijizhifu, "method 'toPay'");
        toPayView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCostListActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind fails the check above.
        this.target = null;

        target.mFlTop = null;
        target.mTvDetail = null;
        target.mTvContent = null;
        target.mTvDate = null;
        target.mRootView = null;
        target.mPullToRefreshMaterialListView = null;
        target.mTotalMoney = null;
        target.mTvYuan = null;
        target.mTvBottomTitle = null;
        target.mRlBottomWidget = null;
        target.pageStatusView = null;

        // Removing the listener drops its reference to target, so the button no longer keeps the
        // activity reachable.
        toPayView.setOnClickListener(null);
        toPayView = null;
    }
}
