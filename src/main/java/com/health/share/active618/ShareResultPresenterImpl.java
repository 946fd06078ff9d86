/*
 * Runs the share-result report: it shows the loading view, subscribes to the model's joinActivity
 * Flowable through the base presenter, and reports the outcome to the view.
 */
package com.health.share.active618;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.share.bean.ShareResult;

/**
 * 上报
 */
public class ShareResultPresenterImpl extends BasePresenter<ShareResultContract.Model,ShareResultContract.View2> implements ShareResultContract.Presenter {

    public ShareResultPresenterImpl(ShareResultContract.View2 view) {
        // Builds its own ShareResultModel, so each presenter owns a separate model.
        super(new ShareResultModel(),view);
    }

    @Override
    public void joinActivity(String activityId,
                             String orderNo,
                             String logicId,
                             String bizSourceCate,
                             String bizSourceType,
                             String bizSourceId,
                             String blackBox,
                             String blackBoxType) {
        // The view can be null, so every view call in this flow is guarded; the request is still
        // sent without one.
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.joinActivity(activityId, orderNo, logicId, bizSourceCate, bizSourceType, bizSourceId, blackBox, blackBoxType), new BaseObserver() {
            @Override
            public void onSuccess(Object t) {
                // BaseObserver is used raw, so the payload arrives as Object and is cast; a
                // payload of another type would throw ClassCastException here.
                showResult((ShareResult)t);
            }
            public void showResult(ShareResult shareResult) {
                if (view != null) {
                    view.onShareResultSuccess(shareResult);
                    view.hideLoadingView();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    // getMessage can return null, and that null reaches the view as is.
                    view.onShareResultFailed(throwable.getMessage());
                    view.hideLoadingView();
                }
            }

        });
    }
}
