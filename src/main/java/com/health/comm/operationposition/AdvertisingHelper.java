package com.health.comm.operationposition;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Loads the operation positions (advertising config) of a page for the given scene codes.
 */
public class AdvertisingHelper extends BaseApiClient<AdvertisingContract.AdvertisingApi>
        implements AdvertisingContract.AdvertisingModel {

    public AdvertisingHelper() {
        super(AdvertisingContract.AdvertisingApi.class);
    }

    /**
     * The scene codes go to the server joined with ",".
     */
    @Override
    public Flowable<TopResponse<JSONObject>> requestAdvertising(String pageCode, String... sceneCodes) {
        return mServiceApi.requestNormalConfig(pageCode, TextUtils.join(",", sceneCodes));
    }
}
