/*
 * Implements BankCardRemoteSource by forwarding each call, with its arguments unchanged and in the
 * same order, to an InsuranceApi client built from the given Context. Replies arrive only through
 * the supplied BaseCallback, and nothing is returned or stored here.
 */
package com.pa.health.insurance.autorenewal;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.pa.health.insurance.autorenewal.BankCardContract.BankCardRemoteSource;
import com.cylevo.callback.BaseCallback;

public class BankCardRemoteSourceImpl implements BankCardRemoteSource {
    private InsuranceApi client;

    public BankCardRemoteSourceImpl(Context context) {
        this.client = ApiClientFactory.create(context);
    }

    @Override
    public void queryBankCardList(String policyId, String needIdentify, BaseCallback baseCallback) {
        this.client.getAutoRenewalAccount(policyId, needIdentify, baseCallback);
    }

    @Override
    public void updateAutoRenewalAccount(String autoRenewSourceCode, String colMode, String policyId, String policyNo, String bankAccountNo, String bankCode, String bankName, String subBranchCode, String subBranchName, BaseCallback baseCallback) {
        // All nine account fields are Strings passed by position. Swapping two of them would still
        // compile but would send the wrong values.
        this.client.updateAutoRenewalAccount(autoRenewSourceCode, colMode, policyId, policyNo, bankAccountNo, bankCode, bankName, subBranchCode, subBranchName, baseCallback);
    }
}
