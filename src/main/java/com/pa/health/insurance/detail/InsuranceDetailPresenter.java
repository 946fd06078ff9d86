/*
 * Forwards each product-detail data request of the ProductDetailModel contract to the InsuranceApi
 * service that BaseApiClient builds from the class passed in the constructor. Each method passes
 * its arguments straight through and returns the service's Flowable of TopResponse unchanged. No
 * subscribing, threading, caching or error mapping happens here, so the caller decides when a
 * request runs and how its result is handled. The class keeps no state of its own beyond the
 * inherited service handle.
 */
package com.pa.health.insurance.detail;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.pa.health.insurance.bean.InsuranceDetailNewBean;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.pa.health.insurance.bean.InsurancePlanNewBean;
import com.pa.health.insurance.bean.NetworkResponseBean;
import com.pa.health.insurance.bean.OnlineServiceResBean;
import com.pa.health.insurance.bean.ShareContent;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 产品详情的PRESENTER类
 */
public class InsuranceDetailPresenter extends BaseApiClient<InsuranceApi> implements
        ProductDetailContract.ProductDetailModel {

    public InsuranceDetailPresenter() {
        // Passing InsuranceApi.class lets the base class create mServiceApi, which every method
        // below relies on.
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<InsuranceDetailNewBean>> getInsuranceDetail(String insuranceId, String productId) {
        return mServiceApi.getInsuranceDetail(insuranceId, productId);
    }

    @Override
    public Flowable<TopResponse<InsuranceDutyMsg>> getInsuranceDuty(String insuranceId) {
        return mServiceApi.getInsuranceDutyMessage(insuranceId);
    }

    @Override
    public Flowable<TopResponse<JSONObject>> getHealthCreditStatus(String insuranceId) {
        // Despite the getter name, this forwards to the service's openHealthCredit call.
        return mServiceApi.openHealthCredit(insuranceId);
    }

    @Override
    public Flowable<TopResponse<InsuranceCalcInfo>> getInsuranceCalc(String insuranceId, String productId, String channel, String  payType) {
        return mServiceApi.getInsuranceCalcElement(insuranceId, productId, channel, payType);
    }

    @Override
    public Flowable<TopResponse<InsurancePlanNewBean>> getInsurancePlan(String insuranceId, String productId, String channel, String  payType) {
        return mServiceApi.getInsurancePlan(insuranceId, productId, channel, payType);
    }

    @Override
    public Flowable<TopResponse<ShareContent>> getShareContent(String insuranceId) {
        return mServiceApi.getInsuranceDetailShareInfo(insuranceId);
    }

    @Override
    public Flowable<TopResponse<JSONObject>> getInsuranceJson(String insuranceId, String productId, String channel) {
        // The JSON comes from getShareInsDetailPage, the shared detail page request, not from a
        // detail-specific call.
        return mServiceApi.getShareInsDetailPage(insuranceId, productId, channel);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> getShortVideoInfo(String insuranceId, String productId, String videoId, String videoSource, String channel, String auth, String token) {
        // All seven arguments, including auth and token, go to getStateContent in the same order.
        return mServiceApi.getStateContent(insuranceId, productId, videoId, videoSource, channel, auth, token);
    }

    @Override
    public Flowable<TopResponse<OnlineServiceResBean>> getOnlineService(String ins_id) {
        return mServiceApi.getOnlineServiceByInsId(ins_id);
    }
}
