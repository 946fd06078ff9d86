/*
 * Adapts the pre-entrust callback contract to the insurance API. The constructor gets the client
 * from the factory. preEntrust sends the contract number, with the current user's id and token
 * read from AppPrefs, to cancelAutoRenewalWechat, and leaves the response to the caller's
 * callback.
 */
package com.cylevo.pay;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PreEntrustCallbackImpl implements WechatPayContract.PreEntrustCallback {

    private InsuranceApi payApi;

    public PreEntrustCallbackImpl(Context context) {
        payApi = ApiClientFactory.getInstance(context);
    }

    @Override
    public void preEntrust(String contractNo, BaseCallback callback) {
        payApi.cancelAutoRenewalWechat(contractNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
