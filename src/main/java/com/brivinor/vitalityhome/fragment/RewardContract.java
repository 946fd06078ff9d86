/*
 * Groups the three interfaces that link the reward screen. The model sends a draw request, the
 * presenter receives bound data and user actions, and the view exposes the display operations that
 * presenters call. The base presenter casts its fragment to VitalityRewardView and builds the
 * model from it, so one fragment serves as the view for whichever presenter is in use.
 */
package com.brivinor.vitalityhome.fragment;

import com.cylevo.callback.BaseCallback;
import com.brivinor.bean.Vitality;
import com.brivinor.bean.VitalityRewardDraw;

import java.util.List;

public class RewardContract {

  public interface VitalityRewardModel {
    /**
     * The shown implementation passes the callback straight to the API call, together with the
     * stored user id and token.
     */
    void requestDraw(String couponTypeId,
                     String taskRewardId, String weekType, BaseCallback callback);
  }

  public interface VitalityPresenter {
    void bindVitality(Vitality vitality, boolean isFirstLoad);
    void onOptionalRewardSelected(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean,
                                  Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean);
    void onOptionalRewardClick(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean,
                               Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean);
    void onScratchRewardClick(Vitality.VitalityInfoBean.UserScratchRewardListBean scratchRewardListBean);
    void onShareDraw(VitalityRewardDraw result);
    void showMessage(String title, String message);
  }

  public interface VitalityRewardView {
    void refreshVitality(Vitality vitality);

    void showError(String error);

    void showTip(String title, String tip);
    void showLotteryInfo();
    /**
     * setLotteryVisibility, setOptionalVisibility and setScratchVisibility take an Android View
     * visibility constant; the shown presenters pass View.GONE.
     */
    void setLotteryVisibility(int visible);
    void showDrawMessage(String drawUrl);

    void showLoading3();
    void hideLoading3();
    void showLoading();

    void hideLoading();

    void showAlreadyReceived();
    void showNoOptionalReward();


    // optional
    void showOptionalArea();
    void setOptionalVisibility(int visible);
    /**
     * number and date come from splitting "count|unit" text, or date holds a no-reward message and
     * unit is null.
     */
    void showOptionalExpire(String number, String date, String unit);
    void showOptionalList
        (List<Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean> couponTypeList, Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean);
    void refreshOptionalList(Vitality vitality);
    void showOptionalDraw(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean,
                          VitalityRewardDraw result);
    void showOptionalRewardDetail(Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean couponTypeListBean,
                                  Vitality.VitalityInfoBean.UserOptionalRewardListBean optionalRewardListBean);


    // reward
    void setScratchVisibility(int visible);
    void hideScratchArea();
    /**
     * isDraw is false on bind and true after a successful scratch draw.
     */
    void showScratchList(boolean isDraw, boolean isFirstLoad, List<Vitality.VitalityInfoBean.UserScratchRewardListBean> userStepScratchListBeanList);
    void showScratchExpire(String date, String unit);
    void showScratchDraw(Vitality.VitalityInfoBean.UserScratchRewardListBean itemData, VitalityRewardDraw result);
    void showScratchEmptyTip();
    void reportBury();

    void clearRewardViews();

    void showShareDialog(VitalityRewardDraw.ShareInfoBean data);

    void showRewardPanel();

  }
}
