/*
 * Binds HealthWeightActivity's view fields to the views found under a given root and routes taps
 * on three of those views to the activity's single onViewClicked method. The constructor does all
 * the lookups in one pass, and unbind later undoes them. Three private fields keep the clickable
 * views so that unbind can detach their listeners after the activity's own fields are cleared.
 * Each instance must be unbound exactly once, and only after construction has finished.
 */
package com.health.healthweight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;
import com.health.view.PageBottomButtonView;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.recyclerBanner.banner.ConvenientBanner;

public class HealthWeightActivity_ViewBinding implements Unbinder {
    private HealthWeightActivity target;

    /**
     * These three references are what unbind uses to remove the listeners. For tv_back, viewTvBack
     * is the only reference kept, because the activity has no field for that view.
     */
    private View viewTvWeightSync;
    private View viewRlViewReport;
    private View viewTvBack;

    @UiThread
    public HealthWeightActivity_ViewBinding(final HealthWeightActivity target, View source) {
        this.target = target;

        // Reused for the three views that get click listeners, since each one is both stored and
        // wired up.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_task_title, "field 'mTvTitle'", TextView.class);
        target.mTvDataSource = Utils.findRequiredViewAsType(source, R.id.tv_data_source, "field 'mTvDataSource'", TextView.class);
        target.tvTitleFirst = Utils.findRequiredViewAsType(source, R.id.tv_title_first, "field 'tvTitleFirst'", TextView.class);
        target.tvTitleSecond = Utils.findRequiredViewAsType(source, R.id.tv_title_second, "field 'tvTitleSecond'", TextView.class);
        target.tvHeightValue = Utils.findRequiredViewAsType(source, R.id.tv_height_value, "field 'tvHeightValue'", TextView.class);
        target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
        target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
        // The view is found and cast in two steps so the same uncast view can also be kept in
        // viewTvWeightSync and given a listener. The description names both the field and the
        // method, so an error for a missing view points at both.
        view = Utils.findRequiredView(source, R.id.tv_weight_sync, "field 'tvWeightSync' and method 'onViewClicked'");
        target.tvWeightSync = Utils.castView(view, R.id.tv_weight_sync, "field 'tvWeightSync'", TextView.class);
        viewTvWeightSync = view;
        // DebouncingOnClickListener ignores a tap that comes right after another debounced tap, so
        // fast repeated taps on the sync, report or back views lead to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onViewClicked, so the activity has to tell
                // them apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_view_report, "field 'rlViewReport' and method 'onViewClicked'");
        target.rlViewReport = Utils.castView(view, R.id.rl_view_report, "field 'rlViewReport'", RelativeLayout.class);
        viewRlViewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvViewReport = Utils.findRequiredViewAsType(source, R.id.tv_view_report, "field 'tvViewReport'", TextView.class);
        target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.mHealthWeightTaskRecyclerViewBody = Utils.findRequiredViewAsType(source, R.id.healthWeightTaskRecyclerViewBody, "field 'mHealthWeightTaskRecyclerViewBody'", ViewGroup.class);
        target.mHealthWeightTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.healthWeightTaskRecyclerView, "field 'mHealthWeightTaskRecyclerView'", RecyclerView.class);
        target.mNoBindGoodsBody = Utils.findRequiredViewAsType(source, R.id.health_weight_no_bind_goodsBody, "field 'mNoBindGoodsBody'", ConstraintLayout.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.health_weight_iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvNoBindTitle = Utils.findRequiredViewAsType(source, R.id.health_weight_tv_no_bind_title, "field 'mTvNoBindTitle'", TextView.class);
        target.mTvNoBindSummary = Utils.findRequiredViewAsType(source, R.id.health_weight_tv_no_bind_summary, "field 'mTvNoBindSummary'", TextView.class);
        target.mNoBindBtLayout = Utils.findRequiredViewAsType(source, R.id.health_weight_no_bind_bt_layout, "field 'mNoBindBtLayout'", ConstraintLayout.class);
        target.mTvNoBindToBind = Utils.findRequiredViewAsType(source, R.id.health_weight_tv_no_bind_to_bind, "field 'mTvNoBindToBind'", TextView.class);
        target.mTvBuyBt = Utils.findRequiredViewAsType(source, R.id.health_weight_tv_buy_bt, "field 'mTvBuyBt'", TextView.class);
        target.mTvCreditLabel = Utils.findRequiredViewAsType(source, R.id.health_weight_tv_credit_label, "field 'mTvCreditLabel'", TextView.class);
        target.clBanner = Utils.findRequiredViewAsType(source, R.id.cl_banner, "field 'clBanner'", ConstraintLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ConvenientBanner.class);
        target.pageBottomButtonView = Utils.findRequiredViewAsType(source, R.id.pageBottomButtonView, "field 'pageBottomButtonView'", PageBottomButtonView.class);
        target.svHealthWeight = Utils.findRequiredViewAsType(source, R.id.sv_health_weight, "field 'svHealthWeight'", ScrollView.class);
        target.nullOrErrorView = Utils.findRequiredViewAsType(source, R.id.nullOrErrorView, "field 'nullOrErrorView'", NewPageNullOrErrorView.class);
        // tv_back is bound only for its click and is never assigned to a field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before any other work, so a second call
        // reaches the guard and throws instead of running twice.
        HealthWeightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer holds views from a hierarchy that
        // is being torn down.
        target.mTvTitle = null;
        target.mTvDataSource = null;
        target.tvTitleFirst = null;
        target.tvTitleSecond = null;
        target.tvHeightValue = null;
        target.tvWeightValue = null;
        target.tvBmiValue = null;
        target.tvWeightSync = null;
        target.rlViewReport = null;
        target.tvViewReport = null;
        target.tvReportTime = null;
        target.ivArrow = null;
        target.mHealthWeightTaskRecyclerViewBody = null;
        target.mHealthWeightTaskRecyclerView = null;
        target.mNoBindGoodsBody = null;
        target.mIvGoods = null;
        target.mTvNoBindTitle = null;
        target.mTvNoBindSummary = null;
        target.mNoBindBtLayout = null;
        target.mTvNoBindToBind = null;
        target.mTvBuyBt = null;
        target.mTvCreditLabel = null;
        target.clBanner = null;
        target.bannerView = null;
        target.pageBottomButtonView = null;
        target.svHealthWeight = null;
        target.nullOrErrorView = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the activity. This is also why the three view fields are needed after the target's
        // fields are gone.
        viewTvWeightSync.setOnClickListener(null);
        viewTvWeightSync = null;
        viewRlViewReport.setOnClickListener(null);
        viewRlViewReport = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
