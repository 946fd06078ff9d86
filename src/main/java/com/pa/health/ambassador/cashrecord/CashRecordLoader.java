/*
 * Fetches one page of cash records through InsuranceApi, sending the page number with the user id
 * and token from AppPrefs and handing the callback straight to the API call.
 */
package com.pa.health.ambassador.cashrecord;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class CashRecordLoader implements CashRecordContract.Loader{

    private InsuranceApi apiService;

    public CashRecordLoader(Context context) {
        this.apiService = ApiClientFactory.create(context);
    }

    @Override
    public void loadPage(int pageNumber, BaseCallback callback) {
        // User id and token are read on each call rather than at construction, so every page uses
        // the values stored at that moment.
        apiService.queryCashRecords(
                pageNumber,
                AppPrefs.getUserId(),
                AppPrefs.getToken(),
                callback);
    }
}
