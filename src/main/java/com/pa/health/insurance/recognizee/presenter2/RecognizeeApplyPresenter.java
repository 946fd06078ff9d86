/*
 * Model for the insurant form, with calls to load pre-fill data and to query, add, update or
 * delete an insurant. Every call except loadApplicantInfo branches on isUserInsurant. When it is
 * true, the call goes to the user-level endpoints (getUserInsurant, createUserInsurant,
 * updateUserInsurant, removeInsurantAtRoot). Otherwise it goes to the plain ones. Each method
 * returns the Flowable from mServiceApi without subscribing.
 */
package com.pa.health.insurance.recognizee.presenter2;

import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.recognizee.contract.RecognizeeInfoContract;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.InitApplicantInfoResp;

import com.base.mvp.BaseApiClient;
import io.reactivex.Flowable;

/**
 * 查询、增加、修改、删除被保人
 */
public class RecognizeeApplyPresenter extends BaseApiClient<InsuranceApi> implements RecognizeeInfoContract.RecognizeeInfoModel {

    public RecognizeeApplyPresenter() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<InitApplicantInfoResp>> loadApplicantInfo() {
        return mServiceApi.getInsurantPreInfo();
    }

    @Override
    public Flowable<TopResponse<Insurant>> queryInsurant(boolean isUserInsurant, String insurantId) {
        // For example, isUserInsurant=true with id "A" calls getUserInsurant("A"); false calls
        // getInsurantInfo("A").
        if(isUserInsurant){
            return mServiceApi.getUserInsurant(insurantId);
        }
        return mServiceApi.getInsurantInfo(insurantId);
    }

    @Override
    public Flowable<TopResponse<Insurant>> addInsurant(boolean isUserInsurant, String userId, Integer reasonType, Integer industryType,
            String industryName, long applicableType, String referenceName, Integer salesCategory, Integer divisionCode, String manualReviewStatus, String riskRemark,
            String processName, String supplementInfo, String supplementRemark) {
        // Only the user-level create receives processName, supplementInfo and supplementRemark.
        if(isUserInsurant){
            return mServiceApi.createUserInsurant(userId,reasonType,industryType,industryName,applicableType,referenceName,salesCategory,divisionCode,manualReviewStatus,riskRemark,processName,supplementInfo,supplementRemark);
        }
        // The plain create takes the first ten values only, so processName, supplementInfo and
        // supplementRemark are dropped here.
        return mServiceApi.createInsurant(userId,reasonType,industryType,industryName,applicableType,referenceName,salesCategory,divisionCode,manualReviewStatus,riskRemark);

    }

    @Override
    public Flowable<TopResponse<Insurant>> updateInsurant(boolean isUserInsurant, String insurantId, String userId, Integer reasonType, Integer industryType, String industryName,
            long applicableType, String referenceName, Integer salesCategory, Integer divisionCode, String manualReviewStatus, String riskRemark, String processName,
            String supplementInfo, String supplementRemark, String supplementNote) {
        if(isUserInsurant){
            // userId is passed before insurantId, the reverse of this method's own parameter
            // order; keep that order when editing the call.
            return mServiceApi.updateUserInsurant(userId,insurantId,reasonType,industryType,industryName,applicableType,referenceName,salesCategory,divisionCode,manualReviewStatus,riskRemark,processName,supplementInfo,supplementRemark,supplementNote);
        }
        // The plain update drops processName, supplementInfo, supplementRemark and supplementNote.
        return mServiceApi.updateInsurant(userId,insurantId,reasonType,industryType,industryName,applicableType,referenceName,salesCategory,divisionCode,manualReviewStatus,riskRemark);
    }

    @Override
    public Flowable<TopResponse<String>> deleteInsurant(boolean isUserInsurant, String insurantId) {
        if(isUserInsurant){
            // User insurants are deleted through removeInsurantAtRoot, and others through
            // removeInsurant, both by insurant id alone.
            return mServiceApi.removeInsurantAtRoot( insurantId);
        }
        return mServiceApi.removeInsurant(insurantId);
    }
}
