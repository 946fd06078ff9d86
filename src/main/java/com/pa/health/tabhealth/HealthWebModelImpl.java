/*
 * Single-client model that uploads step data with the stored uid and token, and releases that
 * client when requests are cancelled.
 */
package com.pa.health.tabhealth;

import android.content.Context;
import android.text.TextUtils;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 上传步数到健康评测接口
 */
public class HealthWebModelImpl implements HealthWebContract.WebModel {

    private InsuranceApi client;


    public HealthWebModelImpl(Context context) {
        client = ApiClientFactory.create(context);
    }


    @Override
    public void fetchUserInfo(String stepNum, String km, String calories, String responsedData, BaseCallback callback) {
        if (TextUtils.isEmpty(AppPrefs.getCurrentUid())){
            // Unlike the ranking model, a missing uid is reported through the callback with code
            // -1 and an empty message. The presenter therefore still hides progress and passes the
            // error on.
            callback.handleError(-1, "");
            return;
        }
        client.uploadStepData(stepNum, km, calories, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), responsedData, callback);
    }


    @Override
    public void cancelRequests() {
        client.release();
    }

}
