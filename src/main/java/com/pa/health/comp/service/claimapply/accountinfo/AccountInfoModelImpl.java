/*
 * Implements the account-info model on the claim API client: each fetch maps its arguments onto
 * one API call and returns the stream unsubscribed. Calls that take no arguments post an empty
 * form body, and the account submission first gathers its fields into a parameter map.
 */
package com.pa.health.comp.service.claimapply.accountinfo;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimsAccountBean;
import com.pa.health.comp.service.bean.CurrencyListResp;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.cylevo.bean.PayMethodBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class AccountInfoModelImpl extends BaseApiClient<ClaimApi> implements AccountInfoContract.Model {
    public AccountInfoModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<BankProvince>> fetchBankProvinces() {
        // The API call takes a form body, so an empty one is passed because no fields are needed.
        return mServiceApi.getBankProvince(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<CurrencyListResp>> fetchCurrencyList(String customerNo) {
        return mServiceApi.getCurrencyList(customerNo);
    }

    @Override
    public Flowable<TopResponse<HealthQbOpenInfo>> fetchHealthAccountInfo() {
        return mServiceApi.getUserAccountInfo(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<ClaimsAccountBean>> fetchClaimsAccount(String claimsApplyId, String accountName, String bankName, String bankCode,
                                                                  String bankProvince, String bankAccountNo, String jkbSelect, String customerNo, String currencyCode, String receiptName) {
        // claimsApplyId is always put, even if null or empty; each later field is added only when
        // non-empty, so blank form fields are left out rather than sent as empty strings. For
        // example, accountName "" and bankName "X" with the rest null give a map of claimsApplyId,
        // bankName and appVersion only.
        Map<String, String> parame = new HashMap<>();
        parame.put("claimsApplyId", claimsApplyId);
        if (!TextUtils.isEmpty(accountName)) {
            parame.put("accountName", accountName);
        }
        if (!TextUtils.isEmpty(bankName)) {
            parame.put("bankName", bankName);
        }
        if (!TextUtils.isEmpty(bankCode)) {
            parame.put("bankCode", bankCode);
        }
        if (!TextUtils.isEmpty(bankProvince)) {
            parame.put("bankProvince", bankProvince);
        }
        if (!TextUtils.isEmpty(bankAccountNo)) {
            parame.put("bankAccountNo", bankAccountNo);
        }
        if (!TextUtils.isEmpty(jkbSelect)) {
            parame.put("jkbSelect", jkbSelect);
        }
        if (!TextUtils.isEmpty(customerNo)) {
            parame.put("customerNo", customerNo);
        }

        if (!TextUtils.isEmpty(currencyCode)) {
            parame.put("currencyCode", currencyCode);
        }

        if (!TextUtils.isEmpty(receiptName)) {
            // receiptName is sent under the key receiverAddress, not under its own name.
            parame.put("receiverAddress", receiptName);
        }
        // A fixed appVersion value is added last to every submission regardless of the arguments.
        parame.put("appVersion", "2");
        return mServiceApi.getClaimsAccount(parame);
    }

    @Override
    public Flowable<TopResponse<ClaimsImageTypeList>> fetchImageUploadTypes(String appPlatform, String appVersion) {
        return mServiceApi.getImageUploadTypes(appPlatform, appVersion);
    }

    @Override
    public Flowable<TopResponse<PayMethodBean>> fetchPayMethods() {
        return mServiceApi.getPayMethods(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<ClaimCommonInfo>> fetchClaimCommonInfo(String customerNo, String claimNo) {
        // The claim common info comes from the API's receipt-method call, keyed by customer number
        // and claim number.
        return mServiceApi.getReceiptMethodInfo(customerNo, claimNo);
    }
}
