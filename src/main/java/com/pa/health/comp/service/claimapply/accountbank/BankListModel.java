/*
 * Supplies the bank list for the bank contract's model by forwarding the customer number and the
 * two strings first and second unchanged to the claim API's bank-list call, returning that stream
 * without subscribing to it.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.BankList;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class BankListModel extends BaseApiClient<ClaimApi> implements BankContract.Model {
    public BankListModel() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<BankList>> fetchBankList(String customerNo, String first, String second) {
        return mServiceApi.getBankList(customerNo, first, second);
    }
}
