/*
 * Runs one integral request. loadIntegral first shows the view's loading state, then asks the
 * model to send the report. On either kind of reply it hides the loading state before passing on
 * the IntegralEvent, or the error code and message.
 */
package com.pa.health.insurance.detail.integral;

import android.content.Context;

import com.pa.health.lib.common.bean.IntegralEvent;
import com.cylevo.callback.ObjectCallback;

public class IntegralPresenterImpl implements DetailContract.IntegralPresenter {
    private DetailContract.IntegralModel model;
    private DetailContract.IntegralView view;

    public IntegralPresenterImpl(Context context) {
        // The context must itself implement IntegralView, or this cast throws ClassCastException.
        this(context, (DetailContract.IntegralView) context);
    }

    public IntegralPresenterImpl(Context context, DetailContract.IntegralView view) {
        this.view = view;
        this.model = new IntegralModelImpl(context);
    }

    @Override
    public void loadIntegral(String application, String dataCode, String productCode) {
        this.view.showLoadingView();
        // The callback is typed with IntegralEvent.class, which is the type onData receives.
        this.model.requestIntegral(application, dataCode, productCode, new ObjectCallback<IntegralEvent>(IntegralEvent.class) {
            @Override
            public void onData(IntegralEvent event) throws Exception {
                IntegralPresenterImpl.this.view.hideLoadingView();
                IntegralPresenterImpl.this.view.integralEvent(event);
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                IntegralPresenterImpl.this.view.hideLoadingView();
                IntegralPresenterImpl.this.view.onIntegralFailure(errorCode, errorMessage);
                return true;
            }
        });
    }
}
