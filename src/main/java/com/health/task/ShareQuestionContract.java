/*
 * Defines the model, view and presenter interfaces for fetching a share question by QR code URL.
 * The view receives either the bean or an error message, along with progress show and hide calls.
 */
package com.health.task;

import com.health.bean.ShareHealthQuestionBean;
import com.cylevo.callback.BaseCallback;

public class ShareQuestionContract {

    public interface ShareQuestionModel {
        void fetchShareQuestion(String qrCodeUrl,BaseCallback callback);
    }

    public interface ShareQuestionView {

        void getShareQuestion(ShareHealthQuestionBean bean);

        void setHttpException(String msg);

        void showProgress();

        void hideProgress();
    }

    public interface ShareQuestionPresenter {
        void requestShareQuestion(String qrCodeUrl);
    }
}
