/*
 * Builds the form bodies for the two sleep requests and hands them to HealthDataApi. The sleep
 * query sends one taskDevice field; the sync sends a clock time plus a signature computed from
 * that same time and the current user id.
 */
package com.health.sleep;

import com.alibaba.fastjson.JSONObject;
import com.calviro.storage.encrypt.EncryptConstants;
import com.calviro.storage.encrypt.EncryptHelper;
import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.HealthSleepBean;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.Date;

import okhttp3.FormBody;

public class SleepModelImpl extends BaseApiClient<HealthDataApi> implements SleepContract.SleepModel {

    SleepModelImpl() {
        super(HealthDataApi.class);
    }


    @Override
    public Flowable<TopResponse<HealthSleepBean>> fetchSleepByTime(boolean haveDeviceBind) {
        // haveDeviceBind true sends taskDevice "2", false sends "3".
        int taskDevice = haveDeviceBind ? 2 : 3;
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        paramsBuilder.add("taskDevice", String.valueOf(taskDevice));
        return mServiceApi.getSleepHomeData(paramsBuilder.build());
    }

    @Override
    public Flowable<TopResponse<JSONObject>> fetchSyncSleep() {
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        // The one millisecond timestamp l goes both into clockTime and into the signature input,
        // so the two always agree.
        long l = new Date().getTime();
        paramsBuilder.add("clockTime", String.valueOf(l));
        //签名：时间戳 + 当前用户id + SIGN_KEY
        StringBuffer sb = new StringBuffer();
        // The signature input is the timestamp, then the current user id, then SIGN_KEY, concatenated
        // in that order with no separators. Changing the order changes the signature.
        sb.append(String.valueOf(l)).append(AppPrefs.getCurrentUid()).append(EncryptConstants.SIGN_KEY);
        // The concatenated string is passed through EncryptHelper and the result is sent as sign.
        String signStr = EncryptHelper.getInstance().encrypt(sb.toString());
        paramsBuilder.add("sign", signStr);
        return mServiceApi.uploadSleepClockIn(paramsBuilder.build());
    }
}
