/*
 * Builds the blood pressure upload call. The records are wrapped in a list and serialized to a
 * JSON array with fastjson, an empty or null spartaResponse is sent as "", and the constant
 * "SPARTA" is sent as the last argument.
 */
package com.health.bloodpressure.record;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.BloodPressureRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class RecordModelImpl extends BaseApiClient<HealthDataApi> implements RecordContract.RecordModel {
    public RecordModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<RecordBloodPressureSugarSuccessBean>> saveRecord(BloodPressureRecordBean bean, String spartaResponse) {
        // Even a single reading goes out as a one-element JSON array, the same shape saveRecords
        // sends.
        List singleList = new ArrayList<>();
        singleList.add(bean);
        return mServiceApi.uploadBloodPressureData(
                JSONObject.toJSONString(singleList),
                TextUtils.isEmpty(spartaResponse) ? "" : spartaResponse,
                "SPARTA");
    }
    /**
     * Not part of RecordModel, so it can only be called on RecordModelImpl itself; list must be
     * non-null, because addAll throws NullPointerException on null.
     */
    public Flowable<TopResponse<RecordBloodPressureSugarSuccessBean>> saveRecords(List<BloodPressureRecordBean> list, String spartaResponse) {
        List multiList = new ArrayList<>();
        multiList.addAll(list);
        return mServiceApi.uploadBloodPressureData(
                JSONObject.toJSONString(multiList),
                TextUtils.isEmpty(spartaResponse)?"":spartaResponse,
                "SPARTA");
    }
}
