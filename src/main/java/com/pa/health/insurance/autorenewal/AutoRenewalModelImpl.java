/*
 * Supplies the bank-card model for auto-renewal withholding by forwarding each call to the
 * InsuranceApi service set up by the BaseApiClient constructor. Both methods hand back the
 * service's Flowable unchanged, so subscribing, threading and error handling are left to whoever
 * subscribes.
 */
package com.pa.health.insurance.autorenewal;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.BankCardListBean;

import io.reactivex.Flowable;

/**
 * Description:续保代扣
 */
public class AutoRenewalModelImpl extends BaseApiClient<InsuranceApi> implements
        BankCardListMvp.BankCardListModel {

    public AutoRenewalModelImpl() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<BankCardListBean>>
    getBankCardList(String policyId) {
        // The policy id is passed straight through, and the bound card list comes back wrapped in
        // a TopResponse.
        return mServiceApi.getAutoRenewalAccount(policyId);
    }

    @Override
    public Flowable<TopResponse<UpdateAutoRenewalCard>>
    updateAutoRenewalAccount(String periodization,
                             String DataEntry,
                             String name,
                             String accountType,
                             String bindMobile,
                             String accountNo,
                             String bankCode,
                             String bindUrl,
                             String policyID) {
        // A fixed "1" is sent ahead of the caller's nine values, which follow in the order they
        // arrive.
        return mServiceApi.updateAutoRenewalAccount("1", periodization, DataEntry, name,
                accountType, bindMobile, accountNo, bankCode, bindUrl, policyID);
    }
}
