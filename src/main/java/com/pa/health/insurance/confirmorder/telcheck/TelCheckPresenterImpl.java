/*
 * Runs the submit request for the activity: it shows a loading view, subscribes to the model's
 * `Flowable`, and sends the outcome back to `View2`. On success the view closes its page; on
 * failure it shows the error message as a toast.
 */
package com.pa.health.insurance.confirmorder.telcheck;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;

/**
 * Describe: 无通话记录
 * <p>
 */
public class TelCheckPresenterImpl extends BasePresenter<TelCheckContract.Model, TelCheckContract.View2> implements TelCheckContract.Presenter {

    public TelCheckPresenterImpl(TelCheckContract.View2 view) {
        super(new TelCheckModel(), view);
    }

    @Override
    public void uploadPhoto(String imagePath) {

        // `view` can be null once the page is gone, so every call on it is guarded, here and in
        // both callbacks.
        if (view != null) {
            view.showLoadingView();
        }

        // Results go through `BasePresenter.subscribe`; the response body is ignored, and only
        // reaching `onSuccess` counts.
        subscribe(model.requestUploadPhoto(imagePath), new BaseObserver() {
            @Override
            public void onSuccess(Object originalResponse) {
                // The cast assumes the response object is a `JSONObject`; any other type throws a
                // `ClassCastException`.
                handleUploadSuccess((JSONObject) originalResponse);
            }

            public void handleUploadSuccess(JSONObject originalResponse) {
                if (view != null) {
                    view.hideLoadingView();
                    view.uploadUserPhotoSuccess();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(e.getMessage());
                }
            }
        });
    }
}
