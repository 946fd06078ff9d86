/*
 * Presenter used when no reward type applies: after the base binding it shows the reward panel and
 * lottery info. Every click, selection and share callback has an empty body.
 */
package com.brivinor.vitalityhome.fragment;

import androidx.fragment.app.Fragment;

import com.brivinor.bean.Vitality;
import com.brivinor.bean.VitalityRewardDraw;

public class EmptyRewardPresenter extends BaseVitalityPresenter {

  public EmptyRewardPresenter(Fragment fragment) {
    super(fragment);
  }

  @Override
  public void bindVitality(Vitality vitality, boolean isFirst) {
    super.bindVitality(vitality, isFirst);

    // These two calls run even when the base binding returned early on null data, so the panel
    // appears without any stored vitality.
    view.showRewardPanel();
    view.showLotteryInfo();

  }

  @Override
  public void onOptionalRewardSelected(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean, Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean) {

  }

  @Override
  public void onScratchRewardClick(Vitality.VitalityInfoBean.UserScratchRewardListBean scratchRewardListBean) {

  }

  @Override
  public void onShareDraw(VitalityRewardDraw result) {

  }

  @Override
  public void onOptionalRewardClick(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean, Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean) {

  }
}
