/*
 * Shows progress and asks its own ShareQuestionModelImpl for the share question. When either
 * callback arrives, it hides progress before passing the bean or the error message to the view.
 */
package com.health.task;

import android.content.Context;

import com.health.bean.ShareHealthQuestionBean;
import com.cylevo.callback.ObjectCallback;

public class ShareQuestionPresenterImpl implements ShareQuestionContract.ShareQuestionPresenter {

    private ShareQuestionContract.ShareQuestionModel model;
    private ShareQuestionContract.ShareQuestionView view;
    private Context context;
    private final String qrCodeUrlKey = "qrCodeUrl";
    private final String tag = getClass().getSimpleName();


    public ShareQuestionPresenterImpl(ShareQuestionContract.ShareQuestionView view, Context context) {
        this.view = view;
        this.model = new ShareQuestionModelImpl(context);
        this.context = context;
    }

    @Override
    public void requestShareQuestion(String  qrCodeUrl) {
        view.showProgress();
        model.fetchShareQuestion(qrCodeUrl,new ObjectCallback<ShareHealthQuestionBean>(ShareHealthQuestionBean.class) {
            @Override
            public boolean handleError(int i, String s) {
                // Progress is hidden on the error path as well, so the indicator shown at the
                // start comes down whichever callback fires.
                view.hideProgress();
                view.setHttpException(s);
                return true;
            }

            @Override
            public void onData(ShareHealthQuestionBean bean) throws Exception {
                // The bean is forwarded without a null check, so the view receives whatever the
                // callback delivers, including null.
                view.hideProgress();
                view.getShareQuestion(bean);
            }
        });
    }

}
