/*
 * Connects the heart-rate view to its model. Each load subscribes to the model's page request and
 * forwards the result or the error message to the view, but only while a view is still attached.
 */
package com.health.task.hearthistory;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.HeartRankBean;

public class HeartRatePresenterImpl extends BasePresenter<HeartRateContract.HeartRateModel, HeartRateContract.HeartRateView>
        implements HeartRateContract.HeartRatePresenter {

    HeartRatePresenterImpl(HeartRateContract.HeartRateView rateView) {
        super(new HeartRateModelImpl(), rateView);
    }

    @Override
    public void loadHeartRate(int pageNo) {
        subscribe(model.requestHeartRank(pageNo), new BaseObserver<HeartRankBean>() {
            @Override
            public void onSuccess(HeartRankBean heartRankBean) {
                if (view != null) {
                    view.onHeartRateSuccess(heartRankBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // The requested page number is sent as the error code; the activity treats
                    // code 1 as a first-page failure.
                    view.onHeartRateFailed(e.getMessage(), pageNo);
                }
            }
        });
    }
}
