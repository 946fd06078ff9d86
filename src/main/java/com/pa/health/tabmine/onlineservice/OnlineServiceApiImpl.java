/*
 * Sends the online-service query. The API client is built once from the context. Each request adds
 * the stored uid and user token to the caller's entrance, product id and page code, and the reply
 * goes to the given callback.
 */
package com.pa.health.tabmine.onlineservice;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * @Description 在线客服信息实现接口
 */

public class OnlineServiceApiImpl implements OnlineServiceContract.OnlineServiceApi {

    //请求在线客服接口
    private final InsuranceApi apiService;

    public OnlineServiceApiImpl(Context context) {
        apiService = ApiClientFactory.create(context);
    }

    @Override
    public void requestOnlineService(String entrance, String productId, String pageCode, BaseCallback baseCallback) {

        // The current uid fills the mobileCode slot and the user token fills the userId slot of
        // the query.
        String mobileCode = AppPrefs.getCurrentUid();
        String userId = AppPrefs.getCurrentUserToken();
        apiService.queryServiceOnLine(entrance, productId, pageCode, mobileCode, userId, baseCallback);
    }
}
