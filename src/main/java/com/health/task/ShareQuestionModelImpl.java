/*
 * Fetches a share question by sending the given QR code URL, with the uid and token read from
 * AppPrefs at call time, to an InsuranceApi client created once in the constructor.
 */
package com.health.task;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ShareQuestionModelImpl implements ShareQuestionContract.ShareQuestionModel {
    private InsuranceApi api;

    public ShareQuestionModelImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void fetchShareQuestion(String  qrCodeUrl,BaseCallback callback) {
        api.shareHelloRunQuestion(qrCodeUrl, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
