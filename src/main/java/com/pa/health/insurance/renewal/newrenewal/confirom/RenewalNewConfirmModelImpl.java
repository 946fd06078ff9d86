/*
 * Implements the renewal confirmation model by forwarding each call to the RenewalApi service held
 * by BaseApiClient and returning its Flowable unchanged. No caching, validation or threading is
 * added here, and subscription and result handling are left to the presenter. Each method passes
 * its arguments to the service in the order they arrive, so the positional order of the contract
 * and of RenewalApi must match.
 */
package com.pa.health.insurance.renewal.newrenewal.confirom;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.bean.RenewalNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.renewal.newrenewal.api.RenewalApi;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RenewalNewConfirmModelImpl extends BaseApiClient<RenewalApi> implements RenewalNewConfirmContract.RenewalNewConfirmModel {

    /**
     * Supplies RenewalApi.class to the base client, matching its type parameter; every method
     * below calls through mServiceApi.
     */
    public RenewalNewConfirmModelImpl() {
        super(RenewalApi.class);
    }

    @Override
    public Flowable<TopResponse<StandardNewOrderInfo>> createRenewalOrder(String policyNo, String policyPlan, String selfInsured, int period, String payType, String earlyDays, String renewalType, int inFamilyNum, String isAutomatic, String mobile, String email, String province, String city, String district, String county, String accountName, String accountNumber, String intermediaryCode, String intermediaryName, String channelCode, String channelName) {
        // All 21 arguments pass straight through in order; period and inFamilyNum stay ints while
        // the rest are strings.
        return mServiceApi.generateRenewalOrder(
                policyNo,
                policyPlan,
                selfInsured,
                period,
                payType,
                earlyDays,
                renewalType,
                inFamilyNum,
                isAutomatic,
                mobile,
                email,
                province,
                city,
                district,
                county,
                accountName,
                accountNumber,
                intermediaryCode,
                intermediaryName,
                channelCode,
                channelName
        );
    }

    @Override
    public Flowable<TopResponse<RenewalNewCalcPrice>> calcRenewalPrice(String policyNo, String policyPlan, String renewalScheme, String period, String payType, String earlyDays) {
        // Maps to the service's standard renewal calculation; period stays a String on this path,
        // unlike order creation.
        return mServiceApi.renewalCalculateStandard(policyNo, policyPlan, renewalScheme, period, payType, earlyDays);
    }

    @Override
    public Flowable<TopResponse<InsurantInfoCheckBean>> checkInsurant(String applicantName, String applicantIdNo, String insurantIdNo) {
        // The three identifiers go to the renewal insurant-list validation call unchanged.
        return mServiceApi.validateRenewalInsurantList(applicantName, applicantIdNo, insurantIdNo);
    }

    @Override
    public Flowable<TopResponse<Object>> modifyInsurantSocialSecurity3(String insurantIdNo, Integer socialSecurityType, Integer socialSecurityStatus) {
        // The presenter has already ensured neither boxed value is null before this is reached.
        return mServiceApi.modifyInsurantSocialSecurity(insurantIdNo, socialSecurityType, socialSecurityStatus);
    }
}
