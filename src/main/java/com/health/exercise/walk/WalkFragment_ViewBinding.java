/*
 * Binds the walk fragment's view fields to views found by ID in a root view, and clears them again
 * on unbind. The constructor fills every field and unbind sets each back to null, so a field added
 * to one must be added to the other.
 */
package com.health.exercise.walk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.health.R;
import com.health.view.WalkStepView;
import com.health.view.walkgold.WalkGoldView;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class WalkFragment_ViewBinding implements Unbinder {
    /**
     * Set while bound; unbind nulls it and uses that to detect a second call.
     */
    private WalkFragment target;

    /**
     * Each lookup is required: ButterKnife's Utils throws IllegalStateException naming the field
     * when the ID is absent from source, and the typed form also when the view has another class,
     * so the inflated layout must contain all these IDs.
     */
    @UiThread
    public WalkFragment_ViewBinding(WalkFragment target, View source) {
        this.target = target;

        target.mTtvStepTitle = Utils.findRequiredViewAsType(source, R.id.tvStepTitle, "field 'mTtvStepTitle'", TextView.class);
        target.mTtvStepAward = Utils.findRequiredViewAsType(source, R.id.tvStepAward, "field 'mTtvStepAward'", TextView.class);
        target.mIvStepRemind = Utils.findRequiredViewAsType(source, R.id.ivStepRemind, "field 'mIvStepRemind'", ImageView.class);
        target.mStepBody = Utils.findRequiredViewAsType(source, R.id.stepBody, "field 'mStepBody'", ConstraintLayout.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BGABanner.class);
        target.mTvStatement = Utils.findRequiredViewAsType(source, R.id.tvStatement, "field 'mTvStatement'", TextView.class);
        target.mWalkStepView = Utils.findRequiredViewAsType(source, R.id.walkStepView, "field 'mWalkStepView'", WalkStepView.class);
        target.mTvStatementContent = Utils.findRequiredViewAsType(source, R.id.tvStatementContent, "field 'mTvStatementContent'", TextView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorOrEmptyOrLoadingView.class);
        // Bound as a plain View with no type check, as is mClPublicWelfareStep below.
        target.mViewBody = Utils.findRequiredView(source, R.id.viewBody, "field 'mViewBody'");
        //公益步数
        target.mClPublicWelfareStep = Utils.findRequiredView(source, R.id.cl_public_welfare_step, "field 'mClPublicWelfareStep'");
        target.mTvPublicWelfareTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_welfare_title, "field 'mTvPublicWelfareTitle'", TextView.class);
        target.mIvPublicWelfare = Utils.findRequiredViewAsType(source, R.id.iv_public_welfare, "field 'mIvPublicWelfare'", ImageView.class);
        target.mTvPublicWelfareNum = Utils.findRequiredViewAsType(source, R.id.tv_public_welfare_num, "field 'mTvPublicWelfareNum'", TextView.class);
        target.mTvPublicWelfareContent = Utils.findRequiredViewAsType(source, R.id.tv_public_welfare_content, "field 'mTvPublicWelfareContent'", TextView.class);
        target.mTvPublicWelfareContentBt = Utils.findRequiredViewAsType(source, R.id.tv_public_welfare_content_bt, "field 'mTvPublicWelfareContentBt'", TextView.class);
        //公益步数

        //步数金币
        target.mWalkGoldView = Utils.findRequiredViewAsType(source, R.id.walkGoldView, "field 'mWalkGoldView'", WalkGoldView.class);
    }

    /**
     * Detaches the target first, so a second unbind throws instead of running twice; afterwards
     * every bound field of the fragment is null and must not be used until it binds again.
     */
    @Override
    @CallSuper
    public void unbind() {
        WalkFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTtvStepTitle = null;
        target.mTtvStepAward = null;
        target.mIvStepRemind = null;
        target.mStepBody = null;
        target.mBannerView = null;
        target.mTvStatement = null;
        target.mWalkStepView = null;
        target.mTvStatementContent = null;
        target.mErrorView = null;
        target.mViewBody = null;
        //公益步数
        target.mClPublicWelfareStep = null;
        target.mTvPublicWelfareTitle = null;
        target.mIvPublicWelfare = null;
        target.mTvPublicWelfareNum = null;
        target.mTvPublicWelfareContent = null;
        target.mTvPublicWelfareContentBt = null;
        //公益步数

        //步数金币
        target.mWalkGoldView = null;
    }
}
