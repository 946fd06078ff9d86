/*
 * Fetches one recognizee's details by product, insurant and order id and hands them to a detail
 * view, with RecognizeeInfoPresenter2 as the model. Loading is shown before the request and hidden
 * on both success and failure.
 */
package com.pa.health.insurance.recognizee.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.recognizee.contract.RecognizeeDetailContract;
import com.pa.health.insurance.recognizee.bean.RecognizeeInfoResp;
import com.pa.health.insurance.recognizee.presenter2.RecognizeeInfoPresenter2;

public class RecognizeeInfoPresenter extends BasePresenter<RecognizeeDetailContract.RecognizeeDetailModel, RecognizeeDetailContract.RecognizeeDetailView> implements RecognizeeDetailContract.RecognizeeDetailPresenter {

    public RecognizeeInfoPresenter(RecognizeeDetailContract.RecognizeeDetailView recognizeeDetailView) {
        super(new RecognizeeInfoPresenter2(), recognizeeDetailView);
    }

    @Override
    public void loadRecognizeeInfo(String productId, String insurantId, String orderId) {
        // The view is used without a null check here and in both callbacks, so this should only
        // run while a view is attached.
        view.showLoadingView();
        subscribe(model.queryRecognizeeInfo(productId,insurantId,orderId), new BaseObserver<RecognizeeInfoResp>() {
            @Override
            public void onSuccess(RecognizeeInfoResp recognizeeInfoResp) {
                onInfoLoaded(recognizeeInfoResp);
            }

            void onInfoLoaded(RecognizeeInfoResp resp){
                view.hideLoadingView();
                // A null response only hides loading; nothing else is shown.
                if (resp != null){
                    view.showRecognizeeInfo(resp);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                view.hideLoadingView();
                view.showError(error.getMessage());
            }
        });
    }
}
