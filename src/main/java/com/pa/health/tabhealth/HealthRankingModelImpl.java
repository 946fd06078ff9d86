/*
 * Model side of the step-ranking flow: each fetch method first checks that AppPrefs holds a
 * current uid, then sends the step count, distance, calories and the caller's responsedData,
 * together with the stored uid and token, through InsuranceApi.uploadStepData to the given
 * callback. Three API clients are built from the same Context in the constructor.
 */
package com.pa.health.tabhealth;

import android.content.Context;
import android.text.TextUtils;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 步数上传与排名查询
 */
public class HealthRankingModelImpl implements RankingContract.RankingModel {

    private InsuranceApi userInfoClient;
    private InsuranceApi rankClient;
    private InsuranceApi stepClient;


    public HealthRankingModelImpl(Context context) {
        userInfoClient = ApiClientFactory.create(context);
        rankClient = ApiClientFactory.create(context);
        stepClient = ApiClientFactory.create(context);
    }

    @Override
    public void fetchUserInfo(String stepNum, String km, String calories, String responsedData, BaseCallback callback) {
        // With no stored uid the method returns without touching the callback, so neither the
        // success nor the error handler runs.
        if (TextUtils.isEmpty(AppPrefs.getCurrentUid())){
            return;
        }
        userInfoClient.uploadStepData(stepNum, km, calories, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), responsedData, callback);
    }


    @Override
    public void fetchRankUserInfo(String stepNum, String km, String calories, String responsedData, BaseCallback callback) {
        if (TextUtils.isEmpty(AppPrefs.getCurrentUid())){
            return;
        }
        // Same upload as fetchUserInfo, but sent through stepClient instead of userInfoClient.
        stepClient.uploadStepData(stepNum, km, calories, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), responsedData, callback);
    }
}
