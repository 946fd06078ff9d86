/*
 * Implements the confirm page's model by handing each call straight to mServiceApi, the RenewalApi
 * service that BaseApiClient holds. The returned Flowable comes back untouched, so errors and
 * threading depend on the service and the subscriber. Arguments pass through by position only:
 * generateRenewalOrder gets all twenty-one and renewalCalculate all ten, each in the order
 * received.
 */
package com.pa.health.insurance.renewal.oldnewrenewal.StandardNewConfirm;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.bean.StandardNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.insurance.renewal.newrenewal.api.RenewalApi;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * The standard renewal confirm page's model: forwards to RenewalApi by position (the contract's
 * parameter names are the old ones; the caller passes policyNo, policyId, productId, discountType,
 * insuranceCode, renewPayMode, renewalNo, ... in RenewalApi's order).
 */
public class InsurantSaveApiImpl extends BaseApiClient<RenewalApi> implements StandardNewConfirmContract.Model {

    public InsurantSaveApiImpl() {
        // Gives the base client RenewalApi.class. Both methods below use mServiceApi, which comes
        // from that base class.
        super(RenewalApi.class);
    }

    @Override
    public Flowable<TopResponse<StandardNewOrderInfo>> createRenewalOrder(String admissParseStr, String productParseStr, String productIdStr, int amountPolicy, String customIdStr, String degreeId,
            String payFrequencyStr, int holderId, String projCodeId, String vocherCodeStr, String addressParseStr, String requestSignStr, String uuid, String userId, String orderNumber, String sceneId, String externalPlatform, String externalStaffId, String externalNumber, String hospitalId, String uiCode) {
        // No argument is checked or reordered. A caller that swaps two arguments of the same type
        // sends them to the wrong slot with no compile error.
        return mServiceApi.generateRenewalOrder(admissParseStr, productParseStr, productIdStr, amountPolicy, customIdStr, degreeId,
                payFrequencyStr, holderId, projCodeId, vocherCodeStr, addressParseStr, requestSignStr, uuid, userId, orderNumber, sceneId,
                externalPlatform, externalStaffId, externalNumber, hospitalId, uiCode);
    }

    @Override
    public Flowable<TopResponse<StandardNewCalcPrice>> createRenewalCalculate(String admissParseStr, String productParseStr, String productIdStr, int amountPolicy, String customIdStr, String payFrequencyStr, String degreeId, String beneficiaryCntStr, String hospitalId, String requestSignStr) {
        // Here payFrequencyStr comes before degreeId, the reverse of createRenewalOrder. Arguments
        // cannot be copied between the two calls in the same order.
        return mServiceApi.renewalCalculate(admissParseStr, productParseStr, productIdStr, amountPolicy, customIdStr, payFrequencyStr,
                degreeId, beneficiaryCntStr, hospitalId, requestSignStr);
    }
}
