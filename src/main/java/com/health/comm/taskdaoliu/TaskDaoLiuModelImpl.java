/*
 * Package-private model that forwards each flag to the TaskDaoLiuApi switch query, through the
 * service created by BaseApiClient.
 */
package com.health.comm.taskdaoliu;

import com.base.mvp.BaseApiClient;
import com.health.api.task.TaskDaoLiuApi;
import com.health.bean.TaskDaoLiuBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

class TaskDaoLiuModelImpl extends BaseApiClient<TaskDaoLiuApi> implements TaskDaoLiuContract.TaskDaoLiuModel {

    public TaskDaoLiuModelImpl() {
        super(TaskDaoLiuApi.class);
    }

    @Override
    public Flowable<TopResponse<TaskDaoLiuBean>> requestTaskDaoLiu(String flag) {
        // The second argument is always the fixed string SPARTA; only the flag varies between
        // calls.
        return mServiceApi.queryTaskDaoLiuSwitch(flag, "SPARTA");
    }
}
