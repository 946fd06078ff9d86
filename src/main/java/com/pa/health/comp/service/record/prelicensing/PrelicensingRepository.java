/*
 * Sends the pre-authorization list and advert requests through an InsuranceApi client, adding the
 * current user id and token read from AppPrefs at each call. List results are wrapped in
 * RequestCallback, which passes a body to onSyncSuccess and an error body to onSyncFailure. Advert
 * results go straight to the caller's callback.
 */
package com.pa.health.comp.service.record.prelicensing;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PrelicensingRepository implements PrelicensingContract.DataSource2{

    private final InsuranceApi apiClient;

    public PrelicensingRepository(Context context){
        apiClient = ApiClientFactory.create(context);
    }

    @Override
    public void requestList(int page, int claimType,final PrelicensingContract.SyncCallback callback) {
        // page is the presenter's page number starting at 1, and claimType is the tab's list type.
        apiClient.queryPreAuthorizationList(page, -1, claimType,
                AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(),
                new RequestCallback(callback));
    }

    @Override
    public void requestAdvert(String advertCode, BaseCallback callback) {
        apiClient.getClaimsCommonAdvertList(advertCode,
                AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(),
                callback);
    }


    /**
     * Static, so it holds no reference to the repository, only the SyncCallback it is given.
     */
    private static final class RequestCallback extends BaseCallback {
        private final PrelicensingContract.SyncCallback syncCallback;
        RequestCallback(PrelicensingContract.SyncCallback callback){
            syncCallback = callback;
        }
        @Override
        public void handleBody(String body) {
            syncCallback.onSyncSuccess(body);
        }

        @Override
        public boolean handleError(int statusCode, String respBody) {
            syncCallback.onSyncFailure(respBody);
            return true;
        }
    }
}
