/*
 * Presenter for the health assessment upload. It forwards the step figures to HealthWebModelImpl
 * through an ObjectCallback that parses HealthUserInfo. On success it hides progress and passes
 * the info to the view; on error it hides progress and reports the error text. Each outcome is
 * logged through JLogger with the Context handed to uploadStepData, and detach cancels outstanding
 * requests through the model.
 */
package com.pa.health.tabhealth;

import android.content.Context;

import com.health.bean.HealthUserInfo;
import com.pa.health.jlogger.JLogger;
import com.cylevo.callback.ObjectCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传步数到健康评测转接控制层
 */
public class HealthWebPresenterImpl implements HealthWebContract.WebPresenter {

    private HealthWebContract.WebView2 view;
    private HealthWebContract.WebModel model;

    public HealthWebPresenterImpl(HealthWebContract.WebView2 view, Context context) {
        this.view = view;
        this.model = new HealthWebModelImpl(context);
    }

    @Override
    public void uploadStepData(final Context context, boolean showProgress, final String stepNum, String km, String calories, String responsedData) {

        // No step-count check is made here; the call goes straight to the model, which answers
        // through handleError at once when no uid is stored.
        model.fetchUserInfo(stepNum, km, calories, responsedData, new ObjectCallback<HealthUserInfo>(HealthUserInfo.class) {

            @Override
            public void onData(HealthUserInfo healthUserInfo) throws Exception {
                view.hideProgress();
                view.refreshHealthUserInfo(healthUserInfo);
                logUploadSuccess(context, stepNum);
            }

            @Override
            public boolean handleError(int errorno, String errorMsg) {

                view.hideProgress();
                view.setHttpException(errorMsg);
                logUploadFailure(context, stepNum, errorMsg);
                return true;
            }

        });

    }


    @Override
    public void detach() {
        // Delegates to the model, which releases its API client.
        model.cancelRequests();
    }



    /**
     * 上传步数成功日志
     */
    private void logUploadSuccess(Context context, String stepNum) {
        JLogger.log(context, "jlogger_up_step_success", "stepNum=" + stepNum);
    }

    /**
     * 上传步数失败日志
     */
    private void logUploadFailure(Context context, String stepNum, String errorMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("stepNum", stepNum);
        params.put("error", errorMsg);
        JLogger.log(context, "jlogger_up_step_failure", params);
    }

}
