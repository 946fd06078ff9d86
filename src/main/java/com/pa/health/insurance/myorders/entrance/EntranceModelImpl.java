/*
 * Sends the entrance lookup through an InsuranceApi built from the given Context. The current
 * user's uid and token are read from AppPrefs on each call, not at construction, so a change of
 * login between calls is picked up.
 */
package com.pa.health.insurance.myorders.entrance;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class EntranceModelImpl implements  EntranceContract.EntranceModel {
    private InsuranceApi service;

    public EntranceModelImpl(Context context) {
        service = ApiClientFactory.createApi(context);
    }

    @Override
    public void queryEntranceToDoctor(String keyword, String medicalType, BaseCallback callback) {
        service.entranceToDoctor(keyword, medicalType, AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(), callback);
    }


}
