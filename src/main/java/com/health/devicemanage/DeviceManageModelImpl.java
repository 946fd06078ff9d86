/*
 * Implements the device management model by delegating each call to the HealthDataApi
 * Retrofit-style service held in mServiceApi by BaseApiClient. Token arguments are replaced by an
 * empty string when empty or null before the request is built.
 */
package com.health.devicemanage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.UserDeviceRecordBean;
import com.health.bean.VdpDeviceListBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;

import io.reactivex.Flowable;

import java.util.List;

public class DeviceManageModelImpl extends BaseApiClient<HealthDataApi> implements DeviceManageContract.DeviceManageModel {

    DeviceManageModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<VdpDeviceListBean>> loadVdpDeviceList(String userToken) {
        // An empty or null token is sent as an empty string, so the service call always gets a
        // non-null value.
        return mServiceApi.queryVdpDeviceList(TextUtils.isEmpty(userToken) ? "" : userToken, "YOUR_VDP_APP_ID");
    }

    @Override
    public Flowable<TopResponse<JSONObject>> bindVdpDevice(String type, String authorizationCode, String userToken) {
        return mServiceApi.applyVdpToken(type, authorizationCode, TextUtils.isEmpty(userToken) ? "" : userToken, "YOUR_VDP_APP_ID");
    }

    @Override
    public Flowable<TopResponse<JSONObject>> loadOauthAuthUrl(String financeType) {
        return mServiceApi.getVdpOauthUrl(financeType);
    }

    @Override
    public Flowable<TopResponse<JSONObject>> uploadAuthResult(List<UserDeviceRecordBean> data) {
        // Serializes the record list with fastjson and logs the same body before upload, so the
        // log matches what is sent.
        String body = JSONObject.toJSONString(data);
        JLogger.log(BaseApplication.getInstance(), "5.auth_result", body);
        return mServiceApi.uploadUserDeviceRecord(body);
    }
}
