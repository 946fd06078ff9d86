/*
 * Sends one running checkpoint to the server and logs both the request and its result. The
 * constructor gives BasePresenter a new RunAttendanceModelImpl and the view. requestRunAttendance
 * turns the checkpoint code into a label and writes the label and the bean's text to Log and
 * JLogger. It then subscribes to the model's Flowable with an observer that only logs success or
 * failure.
 */
package com.dorlevo.newnetwork;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;
import com.dorlevo.bean.RunningUploadBean;

import java.util.HashMap;
import java.util.Map;

public class ActRunningPresenterImpl extends BasePresenter<RunAttendanceContract.RunAttendanceModel, RunAttendanceContract.RunAttendanceView> implements RunAttendanceContract.RunAttendancePresenter {


    public ActRunningPresenterImpl(RunAttendanceContract.RunAttendanceView view) {
        super(new RunAttendanceModelImpl(), view);
    }

    @Override
    public void requestRunAttendance(final RunningUploadBean paramsMap) {
        // A null bean ends the call before any logging or network request.
        if (paramsMap == null) {
            return;
        }
        // readable label of the checkpoint type, logged along with the request
        String result = null;
        // attendanceCode must not be null, because a switch on a null String throws
        // NullPointerException; a code outside the six cases leaves result null, which is still
        // logged, and the request is still sent.
        switch (paramsMap.attendanceCode) {
            case "start_run":
                result = "开始跑步打点";
                break;
            case "minute_run":
                result = "每整分钟打点";
                break;
            case "kilometre_run":
                result = "每整公里打点";
                break;
            case "pause_run":
                result = "暂停跑步打点";
                break;
            case "continue_run":
                result = "继续跑步打点";
                break;
            case "break_continue_run":
                result = "继续上一次的跑步";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("result", result);
        map.put("runProcessPointBean", paramsMap.toString());
        Log.e("abc", "result=" + result);
        JLogger.log(BaseApplication.getInstance(), "postActRunningRunAttendance", map);
        // The observer never touches the view, so the outcome is recorded only through JLogger.
        subscribe(model.requestRunAttendance(paramsMap), new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                logSuccess(data);
            }

            public void logSuccess(JSONObject data) {
                JLogger.log(BaseApplication.getInstance(), "postActRunningRunAttendance:onSuccess", JSONObject.toJSONString(data));
            }

            @Override
            public void onFailure(Throwable e) {

                // A null throwable is logged with the fixed text "onFailure" in place of a
                // message.
                JLogger.log(BaseApplication.getInstance(), "postActRunningRunAttendance:onFailure", e == null ? "onFailure" : e.getMessage());
            }
        });
    }
}
