/*
 * Links a SummaryOldFragment's view fields to views found in its inflated layout, and clears them
 * again on unbind. The constructor fills every field at once. unbind may run only once per
 * binding.
 */
package com.pa.health.tabsummary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;
import com.cylevo.view.PullToRefreshTemplateNestedRecyclerView;

/**
 * The binding holds the fragment it filled until unbind, and unbind uses that reference to find
 * which fields to clear.
 */
public class SummaryOldFragment_ViewBinding implements Unbinder {
    private SummaryOldFragment fragment;

    /**
     * findRequiredViewAsType throws if the id is absent from the layout or the view has another
     * type, and the quoted field name goes into that error. Construction therefore fails as soon
     * as one required view is missing.
     */
    @UiThread
    public SummaryOldFragment_ViewBinding(SummaryOldFragment summaryFragment, View view) {
        this.fragment = summaryFragment;
        summaryFragment.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(view, R.id.pullRecyclerView, "field 'mPullToRefreshRecyclerView'", PullToRefreshTemplateNestedRecyclerView.class);
        summaryFragment.mLeftTitleTextView = Utils.findRequiredViewAsType(view, R.id.tv_title_left, "field 'mLeftTitleTextView'", TextView.class);
        summaryFragment.mLlTopSearch = Utils.findRequiredViewAsType(view, R.id.ll_top_search, "field 'mLlTopSearch'", LinearLayout.class);
        summaryFragment.mSearchTextViewSwitcher = Utils.findRequiredViewAsType(view, R.id.vs_search_text, "field 'mSearchTextViewSwitcher'", ViewSwitcher.class);
        summaryFragment.mRightTitleImageView = Utils.findRequiredViewAsType(view, R.id.iv_title_right, "field 'mRightTitleImageView'", ImageView.class);
        summaryFragment.mDotRightLayout = Utils.findRequiredViewAsType(view, R.id.right_dot_body, "field 'mDotRightLayout'", ViewGroup.class);
        summaryFragment.mRlXuanfu = Utils.findRequiredViewAsType(view, R.id.rl_xuanfu, "field 'mRlXuanfu'", RelativeLayout.class);
        summaryFragment.mImvXuanfu = Utils.findRequiredViewAsType(view, R.id.imv_xuanfu, "field 'mImvXuanfu'", ImageView.class);
        summaryFragment.mImvXuanfuClose = Utils.findRequiredViewAsType(view, R.id.imv_xuanfu_close, "field 'mImvXuanfuClose'", ImageView.class);
        summaryFragment.entrance_iv = Utils.findRequiredViewAsType(view, R.id.entrance_iv, "field 'entrance_iv'", ImageView.class);
        summaryFragment.go_robot_iv = Utils.findRequiredViewAsType(view, R.id.go_robot_iv, "field 'go_robot_iv'", ImageView.class);
        summaryFragment.mBindInfoView = Utils.findRequiredViewAsType(view, R.id.cl_bind_info, "field 'mBindInfoView'", BindInfoView.class);
        summaryFragment.mActivityJumpView = Utils.findRequiredViewAsType(view, R.id.Activity_Jump, "field 'mActivityJumpView'", ActivityJumpView.class);
        // This field is found without a type check, so it keeps the plain View type.
        summaryFragment.mStatusBarView = Utils.findRequiredView(view, R.id.status_bar_stub, "field 'mStatusBarView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SummaryOldFragment fragment = this.fragment;
        // A null reference means unbind has already run, so a second call throws instead of
        // silently doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding drops its own reference before nulling the views, which leaves the
            // binding marked as cleared. Any later unbind call then takes the branch above.
            this.fragment = null;
            fragment.mPullToRefreshRecyclerView = null;
            fragment.mLeftTitleTextView = null;
            fragment.mLlTopSearch = null;
            fragment.mSearchTextViewSwitcher = null;
            fragment.mRightTitleImageView = null;
            fragment.mDotRightLayout = null;
            fragment.mRlXuanfu = null;
            fragment.mImvXuanfu = null;
            fragment.mImvXuanfuClose = null;
            fragment.entrance_iv = null;
            fragment.go_robot_iv = null;
            fragment.mBindInfoView = null;
            fragment.mActivityJumpView = null;
            fragment.mStatusBarView = null;
        }
    }
}
