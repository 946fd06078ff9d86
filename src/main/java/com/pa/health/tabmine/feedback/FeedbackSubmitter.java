/*
 * Sends one feedback entry through InsuranceApi. It reads the current user token from AppPrefs at
 * send time on each call and passes the caller's callback straight through.
 */
package com.pa.health.tabmine.feedback;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

/**
 * 提交反馈信息
 */
public class FeedbackSubmitter {
    private InsuranceApi api;

    public FeedbackSubmitter(Context context) {
        api = new InsuranceApi(context);
    }

    public void submitFeedback(String phoneNumber, String feedbackType, String content, BaseCallback callback) {
        String userToken = AppPrefs.getCurrentUserToken();
        api.submitUserFeedBack(phoneNumber, feedbackType, content, userToken, callback);
    }
}
