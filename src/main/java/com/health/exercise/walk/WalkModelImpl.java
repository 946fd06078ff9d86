/*
 * Builds the walk screen's server requests on HealthDataApi through the mServiceApi field of the
 * base client. Each method returns the API's Flowable directly; only uploadSteps prepares data,
 * turning the step list into JSON and logging it before the call.
 */
package com.health.exercise.walk;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.HealthWalkBean;
import com.health.bean.SancunWishBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.LogUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class WalkModelImpl extends BaseApiClient<HealthDataApi> implements WalkContract.WalkModel {

    WalkModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<HealthWalkBean>> fetchWalkInfo() {
        // The walk home and wish requests send an empty form body.
        RequestBody requestBody = new FormBody.Builder().build();
        return mServiceApi.getWalkHomeData(requestBody);
    }

    @Override
    public Flowable<TopResponse<ExerciseAdvertisingBean>> fetchAdvertising() {
        return mServiceApi.getOperationPosition(4, 1, 2);
    }

    @Override
    public Flowable<TopResponse<BindingDeviceObtainCouponBean>> uploadSteps(List<StepBean> stepList, String requestNote, String phone) {
        // fastjson writes the public fields of StepBean, so each entry carries sportDate,
        // sportSource and step; an empty list gives [].
        String sStep = JSONObject.toJSONString(stepList);
        LogUtil.d("WalkModelImpl", "stepListJson=" + sStep);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("joinNel", "1");
        hashMap.put("listJson", sStep);
        hashMap.put("requestNote", requestNote);
        // These logs run when uploadSteps is called, not when the returned Flowable is subscribed.
        JLogger.log(BaseApplication.getInstance(), "3.hw_net_sync_step", hashMap);
        // A null or empty phone is sent as an empty string; the other two literal arguments are
        // the same on every call.
        return mServiceApi.syncStepAndWeight("1", sStep, requestNote, TextUtils.isEmpty(phone) ? "" : phone, "SPARTA");
    }

    @Override
    public Flowable<TopResponse<SancunWishBean>> fetchSancunWish() {
        RequestBody requestBody = new FormBody.Builder().build();
        return mServiceApi.getSancunWishData(requestBody);
    }
}
