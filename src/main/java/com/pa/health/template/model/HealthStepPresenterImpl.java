/*
 * Uploads step records and reports the outcome to the view and to JLogger. Each presenter builds
 * its own StepRemoteModel. uploadSteps wraps the outcome in an observer and subscribes it to the
 * model's upload Flowable through BasePresenter.subscribe. On success or failure, when a view is
 * attached, the view is told first and the request params are then logged.
 */
package com.pa.health.template.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.jlogger.JLogger;

import java.util.HashMap;
import java.util.Map;

public class HealthStepPresenterImpl extends BasePresenter<StepContract.StepModel, StepContract.StepView> implements StepContract.StepPresenter {

    private Context context;

    public HealthStepPresenterImpl(Context context, StepContract.StepView view) {
        super(new StepRemoteModel(), view);
        this.context = context;
    }

    @Override
    public void uploadSteps(final Map<String, String> params, final int type, String blockBox) {
        BaseObserver<JSONObject> baseObserver = new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The type argument is passed back unchanged so the view can tell which upload
                // finished. If the view is gone, nothing is reported or logged.
                if (view != null) {
                    view.showUploadSuccess(type, params);
                    logStepSuccess(params.toString());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // A null throwable yields an empty message for both the view and the log.
                    String errorMsg = "";
                    if (e != null) {
                        errorMsg = e.getMessage();
                    } else {
                        errorMsg = "";
                    }
                    view.showUploadError(e != null ? e.getMessage() : "");
                    logStepFailure(params.toString(), errorMsg);
                }
            }
        };
        subscribe(model.uploadStepRecord(params, blockBox), baseObserver);
    }

    private void logStepSuccess(String sportRecord) {
        JLogger.log(context, "jlogger_up_step_success", "sportRecord=" + sportRecord);
    }

    private void logStepFailure(String sportRecord, String error) {
        Map<String, String> values = new HashMap<>();
        values.put("sportRecord", sportRecord);
        values.put("error", error);
        JLogger.log(context, "jlogger_up_step_failure", values);
    }


}
