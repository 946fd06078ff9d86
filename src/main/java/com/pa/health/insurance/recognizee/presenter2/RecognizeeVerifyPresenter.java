/*
 * Model side of RecognizeeVerifyContract that runs validation requests on insurants through the
 * inherited mServiceApi. Each method maps one contract call to one InsuranceApi call, passing its
 * arguments unchanged. queryVerifyInfo yields a RecognizeeVerifyInfoResp, and the other two yield
 * an InsurantInfoCheckBean with per-insurant renewal flags.
 */
package com.pa.health.insurance.recognizee.presenter2;

import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.recognizee.contract.RecognizeeVerifyContract;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.recognizee.bean.RecognizeeVerifyInfoResp;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseApiClient;
import io.reactivex.Flowable;

/**
 * 校验被保人
 */
public class RecognizeeVerifyPresenter extends BaseApiClient<InsuranceApi> implements RecognizeeVerifyContract.RecognizeeVerifyModel {
    public RecognizeeVerifyPresenter() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<RecognizeeVerifyInfoResp>> queryVerifyInfo(String userToken, String insurantIds,String isUpgradeCheck) {
        // insurantIds is a single String, passed through untouched, so it carries several ids in
        // whatever form getInsurantValidateInfo expects.
        return mServiceApi.getInsurantValidateInfo(userToken,insurantIds,isUpgradeCheck);
    }

    @Override
    public Flowable<TopResponse<InsurantInfoCheckBean>> queryInsurantCheck(String userToken, String insurantId,String applicantId,String isUpgradeCheck) {
        // Checks one insurant against an applicant; isUpgradeCheck is forwarded as text, not as a
        // boolean.
        return mServiceApi.checkInsurantInfoByRelation(userToken,insurantId,applicantId,isUpgradeCheck);
    }

    @Override
    public Flowable<TopResponse<InsurantInfoCheckBean>> checkInsurantInfo(String userToken, String insurantIdList, String isUpgradeCheck) {
        // Validates a list of insurants for renewal; the result's insurantList holds one
        // RenewalStatus per insurant returned.
        return mServiceApi.validateRenewalInsurantList(userToken, insurantIdList, isUpgradeCheck);
    }


}
