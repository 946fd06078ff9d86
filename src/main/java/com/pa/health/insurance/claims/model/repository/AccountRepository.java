/*
 * Implements the account model over ClaimsApi: each method builds the request for one endpoint and
 * returns its Flowable unchanged. Calls without parameters send an empty form body, and lookups
 * pass their arguments straight through. commitAccount assembles a parameter map in which blank
 * optional fields are left out rather than sent empty.
 */
package com.pa.health.insurance.claims.model.repository;

import android.text.TextUtils;

import com.pa.health.insurance.claims.contract.AccountContract;
import com.pa.health.insurance.claims.model.api.ClaimsApi;
import com.pa.health.insurance.claims.model.entity.AccountCommitResponse;
import com.pa.health.insurance.claims.model.entity.AccountInfoResponse;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.cylevo.bean.PayMethodBean;

import com.base.mvp.BaseApiClient;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class AccountRepository extends BaseApiClient<ClaimsApi> implements AccountContract.AccountModel {

    /**
     * Hands ClaimsApi.class to BaseApiClient; mServiceApi, which every method here uses, comes
     * from that base class.
     */
    public AccountRepository() {
        super(ClaimsApi.class);
    }

    @Override
    public Flowable<TopResponse<AccountInfoResponse>> loadAccountInfo(String type, String code) {
        return mServiceApi.getReceiptMethodInfo(type, code);
    }

    @Override
    public Flowable<TopResponse<BankProvince>> loadBankProvinces() {
        // getBankProvince takes a form body, so an empty one is built even though there are no
        // fields.
        FormBody body = new FormBody.Builder()
                .build();
        return mServiceApi.getBankProvince(body);
    }

    @Override
    public Flowable<TopResponse<PayMethodBean>> loadPayMethods() {
        FormBody body = new FormBody.Builder()
                .build();
        return mServiceApi.getPayMethod(body);
    }

    @Override
    public Flowable<TopResponse<HealthQbOpenInfo>> loadHealthQbOpenInfo() {
        FormBody body = new FormBody.Builder()
                .build();
        return mServiceApi.queryUserAccountInfo(body);
    }

    @Override
    public Flowable<TopResponse<AccountCommitResponse>> commitAccount(String applyId, String accountName,
                                                                 String bankName, String bankCode, String bankProvince,
                                                                 String bankAccoutNo, String useHealthAccount, String customerNo) {
        Map<String, String> paramsMap = new HashMap<>();
        // The apply id is always put, even when it is null or empty.
        paramsMap.put("claimsApplyId", applyId);
        // TextUtils.isEmpty is true for both null and empty text, so such values leave the key out
        // entirely; for example, a null bankCode sends no bankCode entry.
        if (!TextUtils.isEmpty(accountName)) {
            paramsMap.put("accountName", accountName);
        }
        if (!TextUtils.isEmpty(bankName)) {
            paramsMap.put("bankName", bankName);
        }
        if (!TextUtils.isEmpty(bankCode)) {
            paramsMap.put("bankCode", bankCode);
        }
        if (!TextUtils.isEmpty(bankProvince)) {
            paramsMap.put("bankProvince", bankProvince);
        }
        if (!TextUtils.isEmpty(bankAccoutNo)) {
            // The parameter bankAccoutNo is sent under the key bankAccountNo.
            paramsMap.put("bankAccountNo", bankAccoutNo);
        }
        if (!TextUtils.isEmpty(useHealthAccount)) {
            // useHealthAccount goes out under the key jkbSelect.
            paramsMap.put("jkbSelect", useHealthAccount);
        }
        // This eighth argument is the one AccountContract calls accountType.
        if (!TextUtils.isEmpty(customerNo)) {
            paramsMap.put("customerNo", customerNo);
        }
        // appVersion is always sent as "2", whatever the other inputs are.
        paramsMap.put("appVersion", "2");

        return mServiceApi.submitClaimsAccount(paramsMap);
    }

    /**
     * This sends to getExpenseImageUploadType, while loadExpenseImageUploadTypes below uses
     * getClaimsImageUploadType; keep this pairing in mind when changing either one.
     */
    @Override
    public Flowable<TopResponse<ClaimsImageTypeList>> loadImageUploadTypes(String url) {
        return mServiceApi.getExpenseImageUploadType(url);
    }

    @Override
    public Flowable<TopResponse<ClaimsImageTypeList>> loadExpenseImageUploadTypes(String actionType, String claimNo) {
        return mServiceApi.getClaimsImageUploadType(actionType, claimNo);
    }
}
