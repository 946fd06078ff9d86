/*
 * Drives the scratch-card area: bindVitality clears the reward views, reports to the view, lists
 * the user scratch rewards and shows an expiry label. Clicking an undrawn card requests a draw. A
 * status-0 result marks that card drawn in place, redraws the list with isDraw true, recomputes
 * the expiry from the stored list and passes the updated data back to the view. Optional-reward
 * callbacks do nothing here.
 */
package com.brivinor.vitalityhome.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylevo.callback.ObjectCallback;
import com.brivinor.R;
import com.brivinor.bean.Vitality;
import com.brivinor.bean.VitalityRewardDraw;

import java.util.List;

/**
 * 刮刮卡
 */
public class ScratchRewardPresenter extends BaseVitalityPresenter {


  public ScratchRewardPresenter(Fragment fragment) {
    super(fragment);
  }

  @Override
  public void bindVitality(Vitality vitality, boolean isFirst) {
    super.bindVitality(vitality, isFirst);

    if(null == vitality || null == vitality.getVitalityInfo()) {
      return;
    }

    this.vitality=vitality;

    view.clearRewardViews();

    if (isFirst) {
      view.setScratchVisibility(View.GONE);
      view.hideScratchArea();
    }

    view.reportBury();

    loadScratchList();
    showScratchExpire(true);
  }


  /**
   * A null list throws at size(), which is swallowed after showScratchList has already received
   * null; the empty tip shows only on the first load.
   */
  private void loadScratchList(){
    try {
      List<Vitality.VitalityInfoBean.UserScratchRewardListBean> userStepScratchListBeanList = vitality.getVitalityInfo().getUserScratchRewardList();

      view.showScratchList(false,isFirstLoad,userStepScratchListBeanList);

      if (isFirstLoad && 0 == userStepScratchListBeanList.size()) {
        view.showScratchEmptyTip();
      }
    } catch (Exception ignored) {

    }

  }

  /**
   * Returns "count|unit" with the same thresholds as the optional presenter; isBind takes the
   * minutes from getLatestUserScratchRewardExpireMinute, otherwise the passed value. For example
   * 1500 gives 1500/1440 = 1 day, 61 gives 1 hour, and 0 gives "0|" plus the minute unit, which
   * the caller treats as no reward.
   */
  private String formatExpireText(boolean isBind,int expire){
    String date = "0|" + fragment.getString(R.string.vitality_minute);
    try {
      int hourOfDay = expire;
      if (isBind) {
        hourOfDay = vitality.getVitalityInfo().getLatestUserScratchRewardExpireMinute();
      }
      if (hourOfDay > 24 * 60) {
        date = String.valueOf(hourOfDay / (24 * 60)) + "|" + fragment.getString(R.string.vitality_day);
      } else if (hourOfDay > 60) {
        date = String.valueOf(hourOfDay / 60) + "|" + fragment.getString(R.string.vitality_hour);
      } else {
        date = String.valueOf(hourOfDay) + "|" + fragment.getString(R.string.vitality_minute);
      }
    } catch (Exception ignored) {
    }

    return date;
  }

  private void showScratchExpire(boolean isBind) {


    int min=0;
    int index = 0;

    // index ends at the list size when no finished, undrawn reward is found
    for (;null != vitality.getVitalityInfo().getUserScratchRewardList()
        && index<vitality.getVitalityInfo().getUserScratchRewardList().size();index++){
      // Takes the expiry of the first card with finished 1 and drawed 0; for cards [drawn,
      // finished and undrawn at 120 minutes, ...] the scan stops at index 1 with min 120.
      if (1 == vitality.getVitalityInfo().getUserScratchRewardList().get(index).getFinished()
          && vitality.getVitalityInfo().getUserScratchRewardList().get(index).getDrawed() == 0){
        min=vitality.getVitalityInfo().getUserScratchRewardList().get(index).getExpireMinute();
        break;
      }
    }
    // True when no finished, undrawn reward exists, including an empty or missing list.
    boolean b=null == vitality.getVitalityInfo().getUserScratchRewardList()
        || vitality.getVitalityInfo().getUserScratchRewardList().size() == index;

    // On bind the scan is used only for b; the minutes come from the latest-expire field instead.
    String expireText=formatExpireText(isBind,min);


    String number="0";
    try {
     number=expireText.split("\\|")[0];
    }catch (Exception e){

    }

    // Either no finished undrawn card or a zero count shows the no-reward text with a null unit.
    if (b || "0".equals(number)){
      String date =fragment.getString(R.string.vitality_weekly_no_reward);
      view.showScratchExpire(date, null);
    }else{
      view.showScratchExpire(expireText.split("\\|")[0], expireText.split("\\|")[1]);
    }

  }

  private void onScratchDrawn(Vitality.VitalityInfoBean.UserScratchRewardListBean scratchRewardData,VitalityRewardDraw result){

    switch (result.getStatus()){
      case -2:
        view.hideLoading3();
        break;
      case -1:
        view.showLoading3();
        break;

      case 0:
        // Marking the bean drawn changes the element inside the stored list, so the scan in
        // showScratchExpire skips it and picks the next eligible card.
        scratchRewardData.setDrawed(1);
        view.showScratchDraw(scratchRewardData, result);
        view.showScratchList(true,isFirstLoad,vitality.getVitalityInfo()
            .getUserScratchRewardList());

        // false makes the expiry come from the rescanned list, since the latest-expire field is
        // not changed here.
        showScratchExpire(false);
        view.refreshVitality(vitality);
        break;

      default:
        break;
    }

  }

  @Override
  public void onOptionalRewardSelected(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean, Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean) {

  }

  @Override
  public void onScratchRewardClick(Vitality.VitalityInfoBean.UserScratchRewardListBean scratchRewardListBean) {
    // drawed values other than 0 and 1 do nothing.
    if (scratchRewardListBean.getDrawed() == 0) {
      requestDraw(scratchRewardListBean.getCouponTypeId() + "", scratchRewardListBean.getTaskRewardId() + "", scratchRewardListBean.getWeekType()+"",new ObjectCallback<VitalityRewardDraw>(VitalityRewardDraw.class) {

        @Override
        public void onData(VitalityRewardDraw result) throws Exception {
          onScratchDrawn(scratchRewardListBean,result);
        }
      });
    } else if (1 == scratchRewardListBean.getDrawed()) {
      view.showAlreadyReceived();
    }
  }


  @Override
  public void onShareDraw(VitalityRewardDraw result) {
    if(null == result || null == result.getShareInfo()) {
      return;
    }

    view.showShareDialog(result.getShareInfo());

  }

  @Override
  public void onOptionalRewardClick(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean, Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean) {

  }
}
