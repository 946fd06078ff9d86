package com.health.mindking;

import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.ShareHealthQuestionBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

class MindKingModelImpl extends BaseApiClient<HealthDataApi> implements MindKingContract.MindKingModel {


    public MindKingModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public d_2<TopResponse<ShareHealthQuestionBean>> requestShareQuestion(String taskId) {
        return mServiceApi.getShareQuestion(taskId);
    }
}
