/*
 * Requests the detail of one repayment record through an insurance API client created from the
 * given context. Each call sends the docuno with the current user token read from app preferences,
 * and the callback is passed to the API unchanged.
 */
package com.pa.health.comp.service.membercard;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class RepaymentDetailModelImpl implements RepaymentDetailContract.RepaymentDetailModel {

    private InsuranceApi api;

    public RepaymentDetailModelImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void requestRepaymentDetail(String docuno, BaseCallback callback) {
        api.queryRepayRecordDetail(docuno, AppPrefs.getCurrentUserToken(), callback);
    }
}
