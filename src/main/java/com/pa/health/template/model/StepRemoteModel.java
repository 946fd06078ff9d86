/*
 * Builds the step upload request as a form body and sends it through the StepUploadApi service
 * held in mServiceApi.
 */
package com.pa.health.template.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.FormBody;

/**
 * 上传步数
 */

public class StepRemoteModel extends BaseApiClient<StepUploadApi> implements StepContract.StepModel {

    public StepRemoteModel() {
        super(StepUploadApi.class);
    }

    /**
     * 上传计步数据
     *
     * @param params   用户所走的步数以及基本信息
     * @param blockBox 黑匣子数据
     */
    @Override
    public Flowable<TopResponse<JSONObject>> uploadStepRecord(Map<String, String> params, String blockBox) {
        FormBody.Builder param = new FormBody.Builder();
        // The five sport fields are read from the map by these exact keys, so callers must use the
        // same names.
        param.add("sportDate", params.get("sportDate"));
        param.add("km", params.get("km"));
        param.add("depStepNum", params.get("depStepNum"));
        param.add("stepNum", params.get("stepNum"));
        param.add("kaluli", params.get("kaluli"));
        // blackBoxType is always sent with a fixed value, while the blockBox payload is added only
        // when it is non-empty.
        param.add("blackBoxType", "SPARTA");

        if (!TextUtils.isEmpty(blockBox)) {
            param.add("blockBox", blockBox);

        }
        return mServiceApi.uploadStep(param.build());
    }

}
