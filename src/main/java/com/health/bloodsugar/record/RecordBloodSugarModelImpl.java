/*
 * Turns blood sugar records into a JSON array with fastjson and sends it through
 * BloodSugarApi.uploadRecord, along with the spartaResponse text and the fixed tag "SPARTA".
 * saveRecord wraps one bean in a one-element list, so the request body is an array in both
 * methods.
 */
package com.health.bloodsugar.record;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.health.bean.HealthBloodSugarRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.health.bloodsugar.model.BloodSugarApi;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class RecordBloodSugarModelImpl extends BaseApiClient<BloodSugarApi> implements RecordBloodSugarContract.Model {

    public RecordBloodSugarModelImpl() {
        super(BloodSugarApi.class);
    }

    @Override
    public Flowable<TopResponse<RecordBloodPressureSugarSuccessBean>> saveRecord(HealthBloodSugarRecordBean bean, String spartaResponse) {
        List<HealthBloodSugarRecordBean> records = new ArrayList<>();
        records.add(bean);
        String jsonString = JSONObject.toJSONString(records);
        // A null or empty spartaResponse is sent as "".
        return mServiceApi.uploadRecord(jsonString, TextUtils.isEmpty(spartaResponse) ? "" : spartaResponse, "SPARTA");
    }

    /**
     * Sends the same request for several records; the input is copied into a new list before it is
     * serialized, so three beans become a three-element JSON array.
     */
    public Flowable<TopResponse<RecordBloodPressureSugarSuccessBean>> saveRecords(List<HealthBloodSugarRecordBean> records, String spartaResponse) {
        List<HealthBloodSugarRecordBean> tems = new ArrayList<>();
        tems.addAll(records);
        String jsonString = JSONObject.toJSONString(tems);
        return mServiceApi.uploadRecord(jsonString, TextUtils.isEmpty(spartaResponse) ? "" : spartaResponse, "SPARTA");
    }
}
