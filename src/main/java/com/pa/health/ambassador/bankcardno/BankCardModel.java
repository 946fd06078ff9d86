/*
 * Sends bank-card requests through an API client built from a Context. Each call adds the current
 * uid and user token from AppPrefs, and the result goes back only through the caller's
 * BaseCallback.
 */
package com.pa.health.ambassador.bankcardno;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class BankCardModel implements BankCardNoContract.Model {
    private InsuranceApi api;

    public BankCardModel(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void bindBankCard(String bankId, String bankName, String bankProvinceId, String bankCityId, String cardNo, String mobile, String phoneCode, String token, final BaseCallback callback) {
        // The arguments are passed by position, so their order must match insertAndUpdateBank, or
        // fields end up in the wrong slots.
        api.insertAndUpdateBank(bankId,bankName,bankProvinceId,bankCityId,cardNo,mobile,phoneCode,token, AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }

    @Override
    public void requestBankInfo(BaseCallback callback) {
        api.queryCashInfo(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }
}
