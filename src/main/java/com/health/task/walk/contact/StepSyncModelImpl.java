/*
 * Uploads step records. The list is serialized to JSON once, written to the debug log, recorded as
 * a logger event with the same form values, and then passed to the service API with a fixed first
 * argument "1".
 */
package com.health.task.walk.contact;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.task.walk.bean.StepSourceBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.LogUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepSyncModelImpl extends BaseApiClient<HealthDataApi> implements StepSyncContract.StepSyncModel {

    /**
     * Package-private, so only classes in this package build it; the API interface passed up lets
     * the base client supply the mServiceApi used below.
     */
    StepSyncModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<BindingDeviceObtainCouponBean>> syncSteps(final List<StepSourceBean> stepList, final String stepType) {
        String stepJson = JSONObject.toJSONString(stepList);
        LogUtil.d("WalkModelImpl", "stepListJson=" + stepJson);
        Map<String, String> params = new HashMap<>();
        // The logged map mirrors the three arguments given to syncStepSource, so the event records
        // exactly the values that were sent.
        params.put("joinNel", "1");
        params.put("listJson", stepJson);
        params.put("requestNote", stepType);
        JLogger.log(BaseApplication.getInstance(), "3.hw_net_sync_step", params);
        return mServiceApi.syncStepSource("1", stepJson, stepType);
    }
}
