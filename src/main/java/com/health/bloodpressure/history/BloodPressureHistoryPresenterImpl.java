/*
 * Runs each history request. loadHistory subscribes to the model's Flowable through
 * BasePresenter.subscribe, and the BaseObserver passes the result or failure on to the view. Each
 * call starts its own subscription. Both callbacks check the view for null first, so a result that
 * arrives after the view is cleared is dropped. The failure callback also returns the captured
 * page number, so the view can tell which page failed.
 */
package com.health.bloodpressure.history;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.BloodPressureHistoryBean;

public class BloodPressureHistoryPresenterImpl
        extends BasePresenter<BloodPressureHistoryContract.Model, BloodPressureHistoryContract.View2>
        implements BloodPressureHistoryContract.Presenter {


    BloodPressureHistoryPresenterImpl(BloodPressureHistoryContract.View2 view) {
        super(new BloodPressureHistoryModel(), view);
    }

    @Override
    public void loadHistory(final int pageNo) {
        subscribe(model.requestHistory(pageNo), new BaseObserver<BloodPressureHistoryBean>() {
            @Override
            public void onSuccess(BloodPressureHistoryBean result) {
                onHistoryLoaded(result);
            }

            public void onHistoryLoaded(BloodPressureHistoryBean result) {
                if (view != null) {
                    view.onBloodPressureHistorySuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable failure) {
                if (view != null) {
                    // getMessage() can be null for an exception without a message, and that value
                    // then reaches the view as the error text.
                    view.onBloodPressureHistoryFailed(failure.getMessage(), pageNo);
                }
            }
        });
    }
}
