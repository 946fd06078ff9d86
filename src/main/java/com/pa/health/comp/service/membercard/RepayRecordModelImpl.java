/*
 * Requests a user's repayment records through an insurance API client, created once per instance
 * from the context. Each call sends the uid with the current user token from app preferences and
 * hands the callback through unchanged.
 */
package com.pa.health.comp.service.membercard;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class RepayRecordModelImpl implements RepayRecordContract.RepayRecordModel {

    private InsuranceApi api;

    public RepayRecordModelImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void requestRepayRecords(String uid, BaseCallback callback) {
        api.queryRepayRecords(uid, AppPrefs.getCurrentUserToken(), callback);
    }
}
