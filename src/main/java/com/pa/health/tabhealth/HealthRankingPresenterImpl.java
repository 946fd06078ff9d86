/*
 * Presenter that turns view requests into step uploads on HealthRankingModelImpl and routes each
 * result back to the RankingView, logging each outcome through JLogger. Both load methods reject
 * an empty or "0" step count before any request. Results arrive in an ObjectCallback parsed as
 * HealthUserInfo: onData hides progress and hands the data to the view, while handleError hides
 * progress, shows the message and logs it.
 */
package com.pa.health.tabhealth;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.PAHApplication;
import com.pa.health.bean.HealthUserInfo;
import com.pa.health.jlogger.JLogger;
import com.cylevo.callback.ObjectCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 排名查询的转接层
 */
public class HealthRankingPresenterImpl implements RankingContract.RankingPresenter {

    private RankingContract.RankingView view;
    private RankingContract.RankingModel model;


    public HealthRankingPresenterImpl(RankingContract.RankingView view, Context context) {
        this.view = view;
        // The model is built here from the given Context rather than passed in, so each presenter
        // owns its own API clients.
        this.model = new HealthRankingModelImpl(context);
    }

    @Override
    public void loadUserInfo(String stepNum, String km, String calories, final String responsedData) {
        // Nothing is sent for a missing or zero count; for example, stepNum "0" returns here and
        // the view receives no callback.
        if (TextUtils.isEmpty(stepNum) || "0".equals(stepNum)){
            return;
        }

        model.fetchUserInfo(stepNum, km, calories, responsedData, new ObjectCallback<HealthUserInfo>(HealthUserInfo.class) {

            @Override
            public void onData(HealthUserInfo healthUserInfo) throws Exception {
                view.hideProgress();
                view.onUserInfo(healthUserInfo);
                logUploadSuccess(stepNum);
            }

            @Override
            public boolean handleError(int errorno, String errorMsg) {
                view.hideProgress();
                view.showError2(errorMsg);
                logUploadFailure(stepNum, errorMsg);
                // Returns true to ObjectCallback after the error has been shown and logged here.
                return true;
            }

        });

    }

    @Override
    public void loadRankUserInfo(final int rankType, String stepNum, String km, String calories, String responsedData) {
        if (TextUtils.isEmpty(stepNum) || "0".equals(stepNum)){
            return;
        }
        // Progress is shown before the request and hidden again in either callback below.
        view.showProgress();

        model.fetchRankUserInfo(stepNum, km, calories, responsedData, new ObjectCallback<HealthUserInfo>(HealthUserInfo.class) {

            @Override
            public void onData(HealthUserInfo healthUserInfo) throws Exception {
                view.hideProgress();
                // rankType is captured as a final parameter and handed back unchanged with the
                // result.
                view.onRankUserInfo(rankType, healthUserInfo);
                logUploadSuccess(stepNum);
            }


            @Override
            public boolean handleError(int errorno, String errorMsg) {
                view.hideProgress();
                view.showError2(errorMsg);
                logUploadFailure(stepNum, errorMsg);
                return true;
            }
        });

    }


    /**
     * 上传步数成功日志
     */
    private void logUploadSuccess(String stepNum) {
        // Uses the application instance as the logging Context, because this presenter keeps no
        // Context of its own.
        JLogger.log(PAHApplication.getInstance(), "jlogger_up_step_success", "stepNum=" + stepNum);
    }

    /**
     * 上传步数失败日志
     */
    private void logUploadFailure(String stepNum, String errorMsg) {
        // Failure is logged as a map of two entries, for example stepNum "5000" and error set to
        // the server's message.
        Map<String, String> params = new HashMap<>();
        params.put("stepNum", stepNum);
        params.put("error", errorMsg);
        JLogger.log(PAHApplication.getInstance(), "jlogger_up_step_failure", params);
    }

}
