/*
 * Supplies the red packet screens with their network calls: the constructor hands the InsuranceApi
 * interface type to the base client, and both request methods return that client's mServiceApi
 * calls unchanged, passing planCode and sign straight through with no caching or mapping.
 */
package com.pa.health.insurance.redpacket;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.RedPacketDetailInfo;
import com.pa.health.insurance.bean.RedPacketResultInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RedPacketModel extends BaseApiClient<InsuranceApi> implements RedPacketContract.RedPacketModel {

    public RedPacketModel() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<RedPacketDetailInfo>> requestDetail(String planCode, String sign) {

        return mServiceApi.getAiDiseaseInfo(planCode, sign);
    }

    @Override
    public Flowable<TopResponse<RedPacketResultInfo>> requestResult(String planCode, String sign) {
        return mServiceApi.getRedMoney(planCode, sign);
    }
}
