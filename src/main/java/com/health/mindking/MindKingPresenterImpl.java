/*
 * Presenter that creates its own model and subscribes to the share-question request through the
 * base class's subscribe helper. It forwards the outcome to the view: a non-null bean goes to the
 * success callback, and a failure goes to the failure callback with the error's message.
 */
package com.health.mindking;

import android.util.Log;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.ShareHealthQuestionBean;

class MindKingPresenterImpl extends BasePresenter<MindKingContract.MindKingModel, MindKingContract.MindKingView> implements MindKingContract.MindKingPresenter {


    public MindKingPresenterImpl(MindKingContract.MindKingView view) {
        super(new MindKingModelImpl(), view);
    }

    @Override
    public void loadShareQuestion(String taskId) {
        subscribe(model.requestShareQuestion(taskId), new BaseObserver<ShareHealthQuestionBean>() {
            @Override
            public void onSuccess(ShareHealthQuestionBean shareHealthQuestionBean) {
                handleShareQuestion(shareHealthQuestionBean);
            }

            public void handleShareQuestion(ShareHealthQuestionBean shareHealthQuestionBean) {
                // Both the view and the bean are checked, so a null bean is dropped silently and
                // the view then gets neither callback.
                if (view != null && shareHealthQuestionBean != null) {
                    view.ontShareQuestionSuccess(shareHealthQuestionBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    Log.e("wcd","44444");
                    // A null throwable is passed on as an empty message, and so is a throwable
                    // whose message is null. The activity replaces an empty message with its
                    // default error text.
                    view.ontShareQuestionFailed((e == null ? "" : e.getMessage()));
                }
            }
        });
    }
}
