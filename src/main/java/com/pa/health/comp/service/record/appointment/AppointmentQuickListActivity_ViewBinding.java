/*
 * Connects the activity's fields and click handling to views in its layout, in the ButterKnife
 * binding style. The constructor looks up each required view by id, casts it to the field's type
 * and gives the confirm button, background and close button debounced listeners that all call
 * onViewClicked. It keeps those three views so unbind can remove their listeners. unbind also
 * clears the activity's fields and may run only once.
 */
package com.pa.health.comp.service.record.appointment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class AppointmentQuickListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null target marks the bindings as already released.
     */
    private AppointmentQuickListActivity target;

    /**
     * Views that hold click listeners, kept only so unbind can detach them.
     */
    private View confirmView;
    private View backgroundView;
    private View closeView;

    @UiThread
    public AppointmentQuickListActivity_ViewBinding(final AppointmentQuickListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup throw, and the quoted text names the field in that error.
        target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerView, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        target.mLayoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'mLayoutRecord'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_background, "field 'mBackgroundView' and method 'onViewClicked'");
        target.mBackgroundView = view;
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNullOrErrorView'", NewPageNullOrErrorView.class);
        // The close button has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btn_record_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentQuickListActivity target = this.target;
        // A second unbind fails at once instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshMaterialListView = null;
        target.mBtnConfirm = null;
        target.mContainer = null;
        target.mLayoutRecord = null;
        target.mBackgroundView = null;
        target.mViewLine = null;
        target.mNullOrErrorView = null;

        // Detaching the listeners drops their references to the activity before the held views are
        // cleared.
        confirmView.setOnClickListener(null);
        confirmView = null;
        backgroundView.setOnClickListener(null);
        backgroundView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
