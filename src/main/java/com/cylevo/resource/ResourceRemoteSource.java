/*
 * Data source that forwards each request to the API client and adds the stored token.
 */
package com.cylevo.resource;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ResourceRemoteSource implements ResourceContract.ResourceUrlDataSource {

    private InsuranceApi api;

    public ResourceRemoteSource(Context context) {
        api = ApiClientFactory.getApi(context);
    }

    @Override
    public void request(String resourceCode, String serviceName, BaseCallback baseCallback) {

        // The token is read from AppPrefs on every call, so a changed token applies to the next
        // request.
        api.queryResourceList(resourceCode, serviceName, AppPrefs.getToken(), baseCallback);

    }
}
