/*
 * Drives the optional-reward area: bindVitality clears the reward views, shows the area, lists the
 * coupon types and shows an expiry label. A click requests a draw through the base requestDraw,
 * and a status-0 result removes the drawn entry from the stored list and redraws the list and the
 * expiry. Only the first entry of the user's optional-reward list is shown; when that list is null
 * or empty the default list is shown with no entry bean. Scratch clicks do nothing here.
 */
package com.brivinor.vitalityhome.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylevo.callback.ObjectCallback;
import com.brivinor.R;
import com.brivinor.bean.Vitality;
import com.brivinor.bean.VitalityRewardDraw;

import java.util.ArrayList;
import java.util.List;

/**
 * 周优选
 * */
public class OptionalRewardPresenter extends BaseVitalityPresenter {


  public OptionalRewardPresenter(Fragment fragment) {
    super(fragment);
  }

  @Override
  public void bindVitality(Vitality vitality, boolean isFirst) {
    super.bindVitality(vitality, isFirst);

    // Repeats the base null check because the base method returns without telling the caller, and
    // the code below reads getVitalityInfo.
    if(null == vitality || null == vitality.getVitalityInfo()) {
      return;
    }

    this.vitality=vitality;

    view.clearRewardViews();
    if (isFirst) {
      view.setOptionalVisibility(View.GONE);
    }
    view.showOptionalArea();

      loadOptionalRewards(true);
      showOptionalExpire();

  }


  /**
   * Builds the list shown: the coupon types of the first user entry together with that entry, or
   * the default list with a null entry. canWarning is true only from bindVitality, so the
   * no-reward warning can appear on the first bind but not after a draw. Any exception leaves the
   * view as it was.
   */
  private void loadOptionalRewards(boolean canWarning) {
    try {
      List<Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean> listTypeBeanTotalList = new ArrayList<>();
      Vitality.VitalityInfoBean.UserOptionalRewardListBean userOptionalRewardsBean = null;
      if (vitality.getVitalityInfo().getUserOptionalRewardList() != null && vitality.getVitalityInfo()
          .getUserOptionalRewardList().size() > 0) {
        listTypeBeanTotalList.addAll(vitality.getVitalityInfo().getUserOptionalRewardList()
            .get(0).getCouponTypeList());
        userOptionalRewardsBean = vitality.getVitalityInfo().getUserOptionalRewardList()
            .get(0);
      } else if (vitality.getVitalityInfo() != null && vitality.getVitalityInfo().getDefaultOptionalRewardList() != null) {
        listTypeBeanTotalList.addAll(vitality.getVitalityInfo().getDefaultOptionalRewardList());
      }

      view.showOptionalList(listTypeBeanTotalList,userOptionalRewardsBean);
      if (canWarning && isFirstLoad
          && 0 == vitality.getVitalityInfo().getUserOptionalRewardSize()) {
        view.showNoOptionalReward();
      }
    } catch (Exception ignored) {
    }

  }
  /**
   * Returns "count|unit": above 1440 minutes whole days, above 60 whole hours, otherwise minutes.
   * For example 3000 gives 3000/1440 = 2 days, 90 gives 1 hour and 60 gives 60 minutes. A null or
   * empty list throws, and the exception leaves "0|" plus the minute unit.
   */
  private String formatOptionalExpire(){

    String date = "0|" + fragment.getString(R.string.vitality_minute);
    try {
      int expireMinute = vitality.getVitalityInfo().getUserOptionalRewardList().get(0).getExpireMinute();

      if (expireMinute > 24 * 60) {
        date = String.valueOf(expireMinute / (24 * 60)) + "|" + fragment.getString(R.string.vitality_day);
      } else if (expireMinute > 60) {
        date = String.valueOf(expireMinute / 60) + "|" + fragment.getString(R.string.vitality_hour);
      } else {
        date = String.valueOf(expireMinute) + "|" + fragment.getString(R.string.vitality_minute);
      }
    } catch (Exception ignored) {
    }
    return date;
  }
  private void showOptionalExpire() {

    // number counts user optional-reward entries; a null list counts as zero.
    int number=vitality.getVitalityInfo().getUserOptionalRewardList()==null?0:vitality.getVitalityInfo().getUserOptionalRewardList().size();
    String expireText=formatOptionalExpire();
    String s="0";

    try {
      s=expireText.split("\\|")[0];
    }catch (Exception e){

    }
    // No entries, or a count part of "0" (an expiry of 0 minutes or a failed lookup), shows the
    // no-reward text with a null unit; otherwise count and unit are passed separately.
    if (number==0 || "0".equals(s)){

      String date = fragment.getString(R.string.vitality_weekly_no_reward);
      view.showOptionalExpire(number+"", date, null);
    }else{
      view.showOptionalExpire(number+"", expireText.split("\\|")[0], expireText.split("\\|")[1]);
    }
  }

  @Override
  public void onOptionalRewardSelected(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean, Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean) {
    // showOptionalList receives a null entry when the default list is shown; selecting with a null
    // entry shows the already-received message instead of the detail view.
    if (optionalRewardListBean == null) {
      view.showAlreadyReceived();
      return;
    }

    view.showOptionalRewardDetail(couponTypeListBean,optionalRewardListBean);
  }

  private void onOptionalDrawn(Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean, Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean, VitalityRewardDraw result){
    try {
      // Removing the drawn entry first means the reload shows the next user entry, or the default
      // list once none remain, and the expiry count drops by one.
      vitality.getVitalityInfo().getUserOptionalRewardList().remove(
          optionalRewardListBean);
      loadOptionalRewards(false);
      showOptionalExpire();
      view.showOptionalDraw(couponTypeListBean,result);
      view.refreshOptionalList(vitality);
    } catch (Exception ignored) {
    }

  }

  private void onOptionalDrawResult(Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean, Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean, VitalityRewardDraw result){
    // Status -2 hides and -1 shows the secondary loading; only 0 applies the draw, and other codes
    // are ignored.
    switch (result.getStatus()){
      case -2:
        view.hideLoading3();
        break;
      case -1:
        view.showLoading3();
        break;

      case 0:
        onOptionalDrawn(optionalRewardListBean,couponTypeListBean,result);

        break;
      default:
        break;
    }
  }

  @Override
  public void onOptionalRewardClick(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean, Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean) {
    // Both arguments must be non-null, since their IDs are read before the request is sent.
    requestDraw(couponTypeListBean.getCouponTypeId() + "", optionalRewardListBean.getTaskRewardId()+"", optionalRewardListBean.getWeekType()+"",new ObjectCallback<VitalityRewardDraw>(VitalityRewardDraw.class) {
      @Override
      public void onData(VitalityRewardDraw result) throws Exception {
        onOptionalDrawResult(optionalRewardListBean,couponTypeListBean,result);
      }
    });
  }


  @Override
  public void onShareDraw(VitalityRewardDraw result) {
    if(null == result || null == result.getShareInfo()) {
      return;
    }

    view.showShareDialog(result.getShareInfo());

  }

  @Override
  public void onScratchRewardClick(Vitality.VitalityInfoBean.UserScratchRewardListBean scratchRewardListBean) {

  }
}
