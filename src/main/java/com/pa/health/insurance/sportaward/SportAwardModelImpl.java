/*
 * Gives the sport award presenter its data. Each request method forwards its arguments in the same
 * order to one InsuranceApi method on mServiceApi and returns that Flowable unchanged. No mapping
 * or error handling happens here.
 */
package com.pa.health.insurance.sportaward;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.ChangeJdkTabInfo;
import com.pa.health.insurance.bean.RenewRewardInfo;
import com.pa.health.insurance.bean.TakeRenewRewardInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class SportAwardModelImpl extends BaseApiClient<InsuranceApi> implements SportAwardContract.SportAwardModel {


    public SportAwardModelImpl() {
        // InsuranceApi.class is handed to BaseApiClient, and the mServiceApi field the methods
        // below call is typed as InsuranceApi.
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<RenewRewardInfo>> requestRenewReward(String activityCode, String userCode) {
        return mServiceApi.getRenewRewardInfo(activityCode, userCode);
    }

    @Override
    public Flowable<TopResponse<TakeRenewRewardInfo>> requestTakeRenewReward(String activityCode, String userCode, String rewardCode, String rewardName, String accessToken, String sceneCode, String projectCode) {
        return mServiceApi.takeRenewReward(activityCode, userCode, rewardCode, rewardName, accessToken, sceneCode, projectCode);
    }

    @Override
    public Flowable<TopResponse<ChangeJdkTabInfo>> requestChangeJdkTab(String groupname, String sceneCode) {
        return mServiceApi.changeJdkTab(groupname, sceneCode);
    }

    @Override
    public Flowable<TopResponse<ChangeJdkTabInfo>> requestDelCoupon(String groupname, String sceneCode) {
        // The delete request calls deleteCoupon, but its result type matches the tab-change
        // request above.
        return mServiceApi.deleteCoupon(groupname, sceneCode);
    }

}
