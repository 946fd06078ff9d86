/*
 * Builds the checkpoint upload request by unpacking a RunningUploadBean, getter by getter, into
 * the positional arguments of RunAttendanceApi.runAttendance.
 */
package com.dorlevo.newnetwork;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.dorlevo.bean.RunningUploadBean;

import io.reactivex.Flowable;

public class RunAttendanceModelImpl extends BaseApiClient<RunAttendanceApi> implements RunAttendanceContract.RunAttendanceModel {
    /**
     * Package-private, so only code in this package, such as ActRunningPresenterImpl, can create
     * it.
     */
    RunAttendanceModelImpl() {
        super(RunAttendanceApi.class);
    }

    @Override
    public Flowable<TopResponse<JSONObject>> requestRunAttendance(RunningUploadBean requestBean) {
        // Arguments are matched by position, not by name: getStartTime feeds runningStartTime and
        // getEncryptedRecord feeds depParkrunData. A null requestBean throws here, so callers
        // screen it first, as the presenter does.
        return mServiceApi.runAttendance(requestBean.getRunningUuid(),
                requestBean.getAttendanceCode(),
                requestBean.getRunningDate(),
                requestBean.getStartTime(),
                requestBean.getRunningEndTime(),
                requestBean.getRunningLength(),
                requestBean.getRunningSpeed(),
                requestBean.getRunningUseTime(),
                requestBean.getRunningConsume(),
                requestBean.getRunningType(),
                requestBean.getRunningProvince(),
                requestBean.getRunningCity(),
                requestBean.getRunningStep(),
                requestBean.getEncryptedRecord());
    }


}
