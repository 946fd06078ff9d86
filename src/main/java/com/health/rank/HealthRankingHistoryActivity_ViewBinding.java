/*
 * Fills the activity's ten bound view fields from the source view by id, checking that each one
 * has the expected type; unbind sets them all back to null. The constructor must run before any of
 * these fields is used. After unbind, the activity code that touches them must check for null.
 */
package com.health.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.R;
import com.health.rank.view.LocateCenterHorizontalView;
import com.cylevo.widget.SystemTitle;

/**
 * 排行栏历史记录activity bindView
 */
public class HealthRankingHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as cleared.
     */
    private HealthRankingHistoryActivity activity;

    @UiThread
    public HealthRankingHistoryActivity_ViewBinding(HealthRankingHistoryActivity target, View source) {
        this.activity = target;
        target.mSystemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'mSystemTitle'", SystemTitle.class);
        target.mStepHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.step_history_recyclerView, "field 'mStepHistoryRecyclerView'", LocateCenterHorizontalView.class);
        target.mTvStepTotal = Utils.findRequiredViewAsType(source, R.id.tv_step_total, "field 'mTvStepTotal'", TextView.class);
        target.mTvKilometreTotal = Utils.findRequiredViewAsType(source, R.id.tv_kilometre_total, "field 'mTvKilometreTotal'", TextView.class);
        target.mTvCostCalorie = Utils.findRequiredViewAsType(source, R.id.tv_cost_calorie, "field 'mTvCostCalorie'", TextView.class);
        target.mTvHistoryMaxStep = Utils.findRequiredViewAsType(source, R.id.tv_history_max_step, "field 'mTvHistoryMaxStep'", TextView.class);
        target.mTvStepTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_total_title, "field 'mTvStepTotalTitle'", TextView.class);
        target.mTvKilometreTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_kilometre_total_title, "field 'mTvKilometreTotalTitle'", TextView.class);
        target.mTvCostCalorieTitle = Utils.findRequiredViewAsType(source, R.id.tv_cost_calorie_title, "field 'mTvCostCalorieTitle'", TextView.class);
        target.mTvHistoryMaxStepTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_max_step_title, "field 'mTvHistoryMaxStepTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HealthRankingHistoryActivity target = activity;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        // Clearing each field releases the views, which is why onDestroy checks
        // mStepHistoryRecyclerView for null.
        target.mSystemTitle = null;
        target.mStepHistoryRecyclerView = null;
        target.mTvStepTotal = null;
        target.mTvKilometreTotal = null;
        target.mTvCostCalorie = null;
        target.mTvHistoryMaxStep = null;
        target.mTvStepTotalTitle = null;
        target.mTvKilometreTotalTitle = null;
        target.mTvCostCalorieTitle = null;
        target.mTvHistoryMaxStepTitle = null;
    }
}
