/*
 * Implements the service API by passing each request to the InsuranceApi client and adding the
 * current user id and token. The caller's callback is handed on unchanged, so results and errors
 * reach it directly.
 */
package com.pa.health.comp.service.advert;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ServiceApiImpl implements ServiceContract.ServiceApi {

    private InsuranceApi client;

    public ServiceApiImpl(Context ctx) {
        client = ApiClientFactory.getClient(ctx);
    }

    @Override
    public void loadAdvertList(String positionTag, BaseCallback callback) {
        // AppPrefs is read on every call rather than once in the constructor, so a user switch
        // between calls is picked up without recreating this object.
        client.getClaimsCommonAdvertList(positionTag,AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(),callback);
    }

    @Override
    public void loadProducts(String positionType, BaseCallback callback) {
        client.queryClaimsProductsRecommendList(positionType,AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }
}
