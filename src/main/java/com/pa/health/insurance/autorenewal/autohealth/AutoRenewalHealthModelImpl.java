/*
 * Implements the auto-renewal model by passing each call unchanged to the API interface held in
 * the inherited mServiceApi field. Each method returns the request's Flowable as is, without
 * subscribing to it or transforming it, so the presenter decides when and on which thread each
 * request runs.
 */
package com.pa.health.insurance.autorenewal.autohealth;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.autorenewal.autohealth.api.AutoRenewalHealthApi;
import com.pa.health.insurance.bean.DialogMsg;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class AutoRenewalHealthModelImpl extends BaseApiClient<AutoRenewalHealthApi> implements AutoRenewalHealthContract.AutoRenewalHealthModel {

    public AutoRenewalHealthModelImpl() {
        // Hands the API interface type to the base client, which supplies the mServiceApi used by
        // every method below.
        super(AutoRenewalHealthApi.class);
    }


    @Override
    public Flowable<TopResponse<DialogMsg>> updateAutoRenewalInfoForHeathpurse(String policyId, String operationType, String customerAccountId) {
        return mServiceApi.updateAutoRenewalInfoForHeathpurse(policyId, operationType, customerAccountId);
    }


    @Override
    public Flowable<TopResponse<HealthQbOpenInfo>> queryUserAccountInfo() {
        // This endpoint takes a raw request body rather than form fields, so an empty FormBody is
        // built to fill it.
        return mServiceApi.queryUserAccountInfo(new FormBody.Builder().build());
    }

    /**
     * 获取健康钱包的URL
     */
    @Override
    public Flowable<TopResponse<HealthQbUrlInfo>> getWalletUrl(String entranceType, String blockBox) {
        return mServiceApi.getWalletUrl(entranceType, blockBox);
    }

    @Override
    public Flowable<TopResponse<UpdateAutoRenewalCard>> updateAutoRenewalAccount(String autoRenewSourceCode, String openType4Heathpurse, String policyId, String customerAccountId) {
        // openType4Heathpurse is sent under the form field name colMode, as the API interface
        // declares.
        return mServiceApi.updateAutoRenewalAccount(autoRenewSourceCode, openType4Heathpurse, policyId, customerAccountId);
    }
}
