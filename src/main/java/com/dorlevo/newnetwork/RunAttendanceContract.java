/*
 * Groups the model, view and presenter interfaces of the checkpoint upload: the model turns a
 * RunningUploadBean into a request Flowable, the presenter starts that request, and the view adds
 * nothing to BaseView.
 */
package com.dorlevo.newnetwork;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.dorlevo.bean.RunningUploadBean;

import io.reactivex.Flowable;

public interface RunAttendanceContract {
    interface RunAttendanceModel extends BaseModel {
        Flowable<TopResponse<JSONObject>> requestRunAttendance(RunningUploadBean paramsMap);
    }

    interface RunAttendanceView extends BaseView {

    }

    public interface RunAttendancePresenter extends Presenter {
        void requestRunAttendance(RunningUploadBean paramsMap);
    }
}
