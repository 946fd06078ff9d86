/*
 * Connects ClaimListBaseFragment's view fields to views found in the given root and wires the
 * unbind button to the fragment's gotoBindUI, in the style of ButterKnife bindings. The
 * constructor must run after the layout exists. unbind clears every field and the click listener,
 * and it can succeed only once for each binding.
 */
package com.pa.health.comp.service.claimlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.EmptyRecorderView;
import com.cylevo.view.LoadingView;

public class ClaimListBaseFragment_ViewBinding implements Unbinder {
    private ClaimListBaseFragment target;

    private View viewBtnUnbind;

    @UiThread
    public ClaimListBaseFragment_ViewBinding(final ClaimListBaseFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, naming the quoted field in its error, when the view id is
        // missing or has the wrong type.
        target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
        target.mUnbindView = Utils.findRequiredView(source, R.id.ll_unbind, "field 'mUnbindView'");
        target.mUnbindStatusView = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mUnbindStatusView'", TextView.class);
        target.mUnbindExplainView = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'mUnbindExplainView'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyRecorderView.class);
        view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'gotoBindUI'");
        // Kept so unbind can remove the click listener from the same view.
        viewBtnUnbind = view;
        // The debouncing listener drops quick repeat clicks before they reach gotoBindUI.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoBindUI(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimListBaseFragment target = this.target;
        // A second unbind call throws because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshMaterialListView = null;
        target.mUnbindView = null;
        target.mUnbindStatusView = null;
        target.mUnbindExplainView = null;
        target.mLoadingView = null;
        target.mEmptyView = null;

        // Detaching the listener stops later clicks from reaching a fragment whose fields are now
        // null.
        viewBtnUnbind.setOnClickListener(null);
        viewBtnUnbind = null;
    }
}
