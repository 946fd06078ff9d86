/*
 * Issues the health user info request through an InsuranceApi built from the given Context. It
 * adds the current uid and token from AppPrefs, placing them between the third and fourth
 * arguments.
 */
package com.pa.health.insurance.myorders.healthuserinfo;

import android.content.Context;
import android.text.TextUtils;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class HealthUserInfoModelImpl implements HealthUserInfoContract.HealthUserInfoModel {
    private InsuranceApi service;

    public HealthUserInfoModelImpl(Context context) {
        service = ApiClientFactory.createApi(context);
    }

    @Override
    public void queryHealthUserInfo(String keyword, String medicalType, String id, String mobile,BaseCallback callback) {
        // With no logged-in uid the method returns without calling the API. The callback is then
        // never invoked, so neither onData nor handleError runs.
        if (TextUtils.isEmpty(AppPrefs.getCurrentUid())) return;
        service.queryHealthUserInfo(keyword, medicalType, id, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), mobile,callback);
    }

}
