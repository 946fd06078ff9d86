/*
 * Model that fetches the share question by passing the task id straight to the getShareQuestion
 * call of the HealthDataApi service held by its base client.
 */
package com.health.mindking;

import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.ShareHealthQuestionBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

class MindKingModelImpl extends BaseApiClient<HealthDataApi> implements MindKingContract.MindKingModel {


    public MindKingModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<ShareHealthQuestionBean>> requestShareQuestion(String taskId) {
        return mServiceApi.getShareQuestion(taskId);
    }
}
