/*
 * Implements the page-info API by calling InsuranceApi.getPageConfInfo with the page code and the
 * user token currently stored in AppPrefs.
 */
package com.cylevo.pageinfo;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PageInfoRemoteApi implements PageInfoContracts.PageInfoApi {
    private InsuranceApi client;

    public PageInfoRemoteApi(Context context) {
        client = new InsuranceApi(context);
    }

    @Override
    public void getPageInfo(String pageCode, BaseCallback pageInfoCallback) {
        // The token is read on each request, so it always follows the value currently stored.
        client.getPageConfInfo(pageCode, AppPrefs.getCurrentUserToken(),pageInfoCallback);
    }
}
