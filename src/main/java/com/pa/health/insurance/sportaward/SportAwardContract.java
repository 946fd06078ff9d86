/*
 * Groups the model, view and presenter interfaces of the sport award screen. The model returns
 * Flowables of TopResponse-wrapped results for four requests. The presenter starts those requests,
 * and the view receives each result or an error message.
 */
package com.pa.health.insurance.sportaward;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.ChangeJdkTabInfo;
import com.pa.health.insurance.bean.RenewRewardInfo;
import com.pa.health.insurance.bean.TakeRenewRewardInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class SportAwardContract {
    /**
     * 定义Model 接口
     */
    public interface SportAwardModel extends BaseModel {

        Flowable<TopResponse<RenewRewardInfo>> requestRenewReward(String activityCode, String userCode);

        Flowable<TopResponse<TakeRenewRewardInfo>> requestTakeRenewReward(String activityCode, String userCode, String rewardCode, String rewardName, String accessToken, String sceneCode, String projectCode);

        Flowable<TopResponse<ChangeJdkTabInfo>> requestChangeJdkTab(String groupname, String sceneCode);

        /**
         * The delete request returns the same ChangeJdkTabInfo type as the tab-change request. The
         * view therefore gets the same data shape in delCoupon and changeJdktab.
         */
        Flowable<TopResponse<ChangeJdkTabInfo>> requestDelCoupon(String groupname, String sceneCode);

    }

    /**
     * 定义View 接口
     */
    public interface SportAwardView extends BaseView {

        /**
         * The two flags are the same values the caller gave loadRenewReward. They come back
         * unchanged with the result.
         */
        public void getRenewRewardInfo(RenewRewardInfo result, boolean isLoadCouponInfo, boolean isLoadJdkInfo);

        public void getTakeRenewRewardInfo(TakeRenewRewardInfo result);

        public void changeJdktab(ChangeJdkTabInfo result);

        public void delCoupon(ChangeJdkTabInfo result);

        /**
         * This receives the failure message from any of the four requests. The message may be null
         * if the throwable had none.
         */
        public void setHttpException(String msg);
    }

    /**
     * 定义Presenter 接口
     */
    public interface SportAwardPresenter extends Presenter {

        /**
         * In the implementation, each presenter method shows loading before the request and hides
         * it on both success and failure.
         */
        public void loadRenewReward(String activityCode, String userCode, boolean isLoadCouponInfo, boolean isLoadJdkInfo);

        public void loadTakeRenewReward(String activityCode, String userCode, String rewardCode, String rewardName, String accessToken, String sceneCode, String projectCode);

        public void loadChangeJdkTab(String groupname, String sceneCode);

        public void deleteCoupon(String groupname, String sceneCode);
    }
}
