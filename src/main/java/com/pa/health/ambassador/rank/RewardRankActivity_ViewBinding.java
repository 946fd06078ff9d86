/*
 * ButterKnife binder that fills the activity's header fields from the inflated view tree by view
 * id and clears them again. The constructor throws through Utils.findRequiredViewAsType if any of
 * the seven ids is missing or has the wrong view type, so the layout must contain all of them.
 * unbind may run only once.
 */
package com.pa.health.ambassador.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pa.health.ambassador.R;

public class RewardRankActivity_ViewBinding implements Unbinder {
  private RewardRankActivity target;

  @UiThread
  public RewardRankActivity_ViewBinding(RewardRankActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when its view cannot be
    // found.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackArrow'", ImageView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mMonthIncomeTV = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'mMonthIncomeTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTV'", TextView.class);
    target.mRankTV = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankTV'", TextView.class);
    target.mMonthPremiumTV = Utils.findRequiredViewAsType(source, R.id.tv_month_premium, "field 'mMonthPremiumTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRankActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any unbind that follows fails fast.
    this.target = null;

    target.mTitleView = null;
    target.mBackArrow = null;
    target.mAvatarView = null;
    target.mMonthIncomeTV = null;
    target.mNameTV = null;
    target.mRankTV = null;
    target.mMonthPremiumTV = null;
  }
}
