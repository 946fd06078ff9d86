/*
 * Groups the three roles of step upload. The model turns a parameter map and optional black-box
 * data into a request, and the presenter starts it. The view receives either success, with the
 * original type and params, or an error message.
 */
package com.pa.health.template.model;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.Map;

public class StepContract {

    public interface StepModel extends BaseModel {
        //        上传步数
        Flowable<TopResponse<JSONObject>> uploadStepRecord(Map<String, String> params, String blockBox);
    }

    public interface StepPresenter extends Presenter {
        void uploadSteps(Map<String, String> params, int type, String blockBox);
    }

    public interface StepView extends BaseView {
        void showUploadSuccess(int type, Map<String, String> params);

        void showUploadError(String msg);
    }

}
