/*
 * Implements the policy detail model by passing each query's arguments, unchanged and in order, to
 * the InsuranceApi service held in the base class's mServiceApi. Each method returns the service's
 * Flowable as is, without subscribing, so no request starts here.
 */
package com.pa.health.insurance.renewal;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.OrderDetailInfo;
import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/** 保单详情
 */

public class PolicyDetailModelImpl extends BaseApiClient<InsuranceApi> implements PolicyDetailContract.PolicyDetailModel {
    public PolicyDetailModelImpl() {
        // Gives the base class the InsuranceApi interface type, which matches the generic
        // parameter used for mServiceApi in every query below.
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<OrderDetailInfo>> queryOrderDetail(String orderId, String orderNo, String certNo,String token) {
        return mServiceApi.getPolicyDetail(orderId,orderNo,certNo,token);
    }

    @Override
    public Flowable<TopResponse<StandardGroupRenewalInfo>> queryGroupRenewalInfo(String orderId, String token) {
        // The contract names this parameter polictNo; whatever the caller passes is forwarded as
        // is.
        return mServiceApi.getGroupRenewalPolicyInfoStandard(orderId,token);
    }

    @Override
    public Flowable<TopResponse<StandardRenewalInfo>> queryStandardRenewalInfo(String polictNo, String orderNo) {
        // Unlike the group query, the second argument here is an order number, not a token.
        return mServiceApi.getRenewalPolicyInfoStandard(polictNo,orderNo);
    }

    @Override
    public Flowable<TopResponse<RenewalJumpToH5Bean>> queryRenewalUrl(String productCode, String source) {
        // Both strings go straight to the service; no defaulting happens when either is null.
        return mServiceApi.getRenewalJumpToH5(productCode,source);
    }

}
