/*
 * Wires a HealthBloodSugarActivity to its inflated layout through ButterKnife. The constructor
 * looks up each required view by id, casts it into the matching activity field, and attaches
 * debounced click listeners that all forward to the activity's onClickView. Six clickable views
 * are also kept in fields of this class so that unbind can detach their listeners later. unbind
 * clears every activity field the constructor assigned and every listener, then nulls target, so
 * it may run only once per binding. The constructor runs on the UI thread and needs a fully
 * inflated source view, because any absent id makes ButterKnife throw.
 */
package com.health.bloodsugar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.health.R;
import com.health.view.BarTransparencyScrollView;
import com.health.view.BloodPressureHorizontalScaleView;
import com.health.view.PageBottomButtonView;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class HealthBloodSugarActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private HealthBloodSugarActivity target;

    /**
     * Kept only so that unbind can remove the click listener; the activity field holds the same
     * view, typed as a TextView.
     */
    private View viewDataSource;

    private View viewTitleRightHistory;

    private View viewBloodSugarTip;

    private View viewAsyncButton;

    /**
     * The close icon and the back view below have no activity field, so these references are the
     * only handle unbind has on them.
     */
    private View viewTopTipClose;

    private View viewBack;

    @UiThread
    public HealthBloodSugarActivity_ViewBinding(HealthBloodSugarActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so one lookup serves both the typed
        // field and the listener.
        View view;
        // findRequiredViewAsType throws when the id is absent or the view has a different type;
        // the quoted text names the field in that error.
        target.mScrollViewRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollViewRoot, "field 'mScrollViewRoot'", BarTransparencyScrollView.class);
        target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_health_task_title, "field 'mTvTitle'", TextView.class);
        // Found untyped first because this view both fills a field and gets a listener, and the
        // description names both uses so a failure points at each.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_data_source, "field 'mTvDataSource' and method 'onClickView'");
        // castView performs the type check separately, after the lookup has already succeeded.
        target.mTvDataSource = butterknife.internal.Utils.castView(view, R.id.tv_data_source, "field 'mTvDataSource'", TextView.class);
        viewDataSource = view;
        // ButterKnife's debouncer is shared across its listeners, so a second tap on any bound
        // view is ignored until the main thread re-enables clicks.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Passes the clicked view along, so one activity method serves all six clickable
                // views.
                target.onClickView(clickView);
            }
        });
        target.mLlTopTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_top_tip, "field 'mLlTopTip'", LinearLayout.class);
        target.mTtvTopTipMsg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_top_tip_msg, "field 'mTtvTopTipMsg'", TextView.class);
        target.mTimeBody = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.timeBody, "field 'mTimeBody'", ConstraintLayout.class);
        target.mTvTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
        target.mTvCreditValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCreditValue, "field 'mTvCreditValue'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_title_right_history, "field 'mTvTitleRightHistory' and method 'onClickView'");
        target.mTvTitleRightHistory = butterknife.internal.Utils.castView(view, R.id.tv_title_right_history, "field 'mTvTitleRightHistory'", TextView.class);
        viewTitleRightHistory = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        target.mTvBloodSugarValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_blood_sugar_value, "field 'mTvBloodSugarValue'", TextView.class);
        target.mTvBloodSugarUsnit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_blood_sugar_unit, "field 'mTvBloodSugarUsnit'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_blood_sugar_tip, "field 'mIvBloodSugarTip' and method 'onClickView'");
        target.mIvBloodSugarTip = butterknife.internal.Utils.castView(view, R.id.iv_blood_sugar_tip, "field 'mIvBloodSugarTip'", ImageView.class);
        viewBloodSugarTip = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        target.mTvBloodSugarMealTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_blood_sugar_meal_time, "field 'mTvBloodSugarMealTime'", TextView.class);
        target.mHorizontalScaleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.horizontalScaleView, "field 'mHorizontalScaleView'", BloodPressureHorizontalScaleView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.asyncButton, "field 'mAsyncButton' and method 'onClickView'");
        target.mAsyncButton = butterknife.internal.Utils.castView(view, R.id.asyncButton, "field 'mAsyncButton'", TextView.class);
        viewAsyncButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        // Bound without a type check, so this field accepts whatever View the layout has under
        // this id.
        target.mButtonBody = butterknife.internal.Utils.findRequiredView(source, R.id.buttonBody, "field 'mButtonBody'");
        target.mTvUpdate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'mTvUpdate'", TextView.class);
        // Typed only as ViewGroup, so any container in the layout satisfies the cast.
        target.mBloodRecyclerViewBody = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerViewBody, "field 'mBloodRecyclerViewBody'", ViewGroup.class);
        target.mBloodRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bloodRecyclerView, "field 'mBloodRecyclerView'", RecyclerView.class);
        target.mNoBindGoodsBody = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_blood_sugar_no_bind_goods_body, "field 'mNoBindGoodsBody'", ConstraintLayout.class);
        target.mIvGoods = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_blood_sugar_iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvNoBindTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_blood_sugar_tv_no_bind_title, "field 'mTvNoBindTitle'", TextView.class);
        target.mTvNoBindSummary = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_blood_sugar_tv_no_bind_summary, "field 'mTvNoBindSummary'", TextView.class);
        target.mNoBindBtLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_blood_sugar_no_bind_bt_layout, "field 'mNoBindBtLayout'", ConstraintLayout.class);
        target.mTvNoBindToBind = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_blood_sugar_tv_no_bind_to_bind, "field 'mTvNoBindToBind'", TextView.class);
        target.mTvBuyBt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_blood_sugar_tv_buy_bt, "field 'mTvBuyBt'", TextView.class);
        target.mTvCreditLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_blood_sugar_tv_credit_label, "field 'mTvCreditLabel'", TextView.class);
        target.mSmallTipBody = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.smallTipBody, "field 'mSmallTipBody'", ConstraintLayout.class);
        target.mTvSmallTipTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_small_tip_title, "field 'mTvSmallTipTitle'", TextView.class);
        target.mTvSmallTipContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_small_tip_content, "field 'mTvSmallTipContent'", TextView.class);
        target.mBannerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BGABanner.class);
        target.mPageBottomButtonView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pageBottomButtonView, "field 'mPageBottomButtonView'", PageBottomButtonView.class);
        target.mErrorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorOrEmptyOrLoadingView.class);
        // Only a listener is bound here; no activity field receives this view.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_top_tip_close, "method 'onClickView'");
        viewTopTipClose = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
        // Like the close icon, this view is reachable for cleanup only through viewBack.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_back, "method 'onClickView'");
        viewBack = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickView(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the activity's fields can still be
        // reached below.
        HealthBloodSugarActivity target = this.target;
        // A second unbind lands here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases each view reference the constructor assigned, in the same order as they were
        // bound.
        target.mScrollViewRoot = null;
        target.mTvTitle = null;
        target.mTvDataSource = null;
        target.mLlTopTip = null;
        target.mTtvTopTipMsg = null;
        target.mTimeBody = null;
        target.mTvTag = null;
        target.mTvCreditValue = null;
        target.mTvTitleRightHistory = null;
        target.mTvBloodSugarValue = null;
        target.mTvBloodSugarUsnit = null;
        target.mIvBloodSugarTip = null;
        target.mTvBloodSugarMealTime = null;
        target.mHorizontalScaleView = null;
        target.mAsyncButton = null;
        target.mButtonBody = null;
        target.mTvUpdate = null;
        target.mBloodRecyclerViewBody = null;
        target.mBloodRecyclerView = null;
        target.mNoBindGoodsBody = null;
        target.mIvGoods = null;
        target.mTvNoBindTitle = null;
        target.mTvNoBindSummary = null;
        target.mNoBindBtLayout = null;
        target.mTvNoBindToBind = null;
        target.mTvBuyBt = null;
        target.mTvCreditLabel = null;
        target.mSmallTipBody = null;
        target.mTvSmallTipTitle = null;
        target.mTvSmallTipContent = null;
        target.mBannerView = null;
        target.mPageBottomButtonView = null;
        target.mErrorView = null;

        // Each listener is removed before its field is nulled; reversing the two steps would
        // dereference null and throw.
        viewDataSource.setOnClickListener(null);
        viewDataSource = null;
        viewTitleRightHistory.setOnClickListener(null);
        viewTitleRightHistory = null;
        viewBloodSugarTip.setOnClickListener(null);
        viewBloodSugarTip = null;
        viewAsyncButton.setOnClickListener(null);
        viewAsyncButton = null;
        viewTopTipClose.setOnClickListener(null);
        viewTopTipClose = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
