/*
 * Fetches one page of prize records from the insurance API, adding the current user's id and token
 * and passing the caller's callback straight through.
 */
package com.pa.health.ambassador.prizerecord;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PrizeRecordModelImpl implements PrizeRecordContract.PrizeRecordModel {

    private InsuranceApi model;

    public PrizeRecordModelImpl(Context context) {
        model = ApiClientFactory.create(context);
    }

    @Override
    public void requestRecords(int page, BaseCallback callback) {
        model.queryPrizeRecords(page, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
