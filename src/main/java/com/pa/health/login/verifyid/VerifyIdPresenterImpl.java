/*
 * Presenter for the identity check. It subscribes to the model's request and, on either outcome,
 * hides the view's loading state before passing on the bean or the throwable's message.
 */
package com.pa.health.login.verifyid;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;

public class VerifyIdPresenterImpl extends BasePresenter<VerifyIdContract.VerifyIdModel, VerifyIdContract.VerifyIdView> implements VerifyIdContract.VerifyIdPresenter {

    public VerifyIdPresenterImpl(VerifyIdContract.VerifyIdModel model, VerifyIdContract.VerifyIdView view) {
        super(model, view);
    }

    @Override
    public void verifyId(String id) {
        BaseObserver<VerifyIdBean> observer = new BaseObserver<VerifyIdBean>() {
            @Override
            public void onSuccess(VerifyIdBean data) {
                onVerifySuccess(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.onVerifyFailure(throwable.getMessage());
            }

            // Helper on the anonymous observer, reached only from onSuccess. The bean is passed on
            // unchanged, and the activity handles a null bean.
            public void onVerifySuccess(VerifyIdBean response) {
                view.hideLoadingView();
                view.onVerifySuccess(response);
            }
        };
        subscribe(model.requestVerifyId(id), observer);
    }
}
