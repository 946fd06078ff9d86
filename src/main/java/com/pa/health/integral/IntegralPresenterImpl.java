/*
 * Submits integral events and reports the outcome to an IntegralView. submitIntegral shows
 * progress, sends the request through IntegralApiImpl, and lets ObjectCallback decode the reply as
 * an IntegralEvent. Both the success and the error paths hide progress before passing on the event
 * or the error code and message. handleError returns true.
 */
package com.pa.health.integral;

import android.content.Context;

import com.pa.health.lib.common.bean.IntegralEvent;
import com.cylevo.callback.ObjectCallback;

public class IntegralPresenterImpl implements IntegralContract.IntegralPresenter {

    private IntegralContract.IntegralApi api;
    private IntegralContract.IntegralView view;

    public IntegralPresenterImpl(Context ctx) {
        // The single-argument form casts the Context to IntegralView, so it throws
        // ClassCastException unless the caller, for example an activity, implements IntegralView.
        this(ctx, (IntegralContract.IntegralView) ctx);
    }

    public IntegralPresenterImpl(Context ctx, IntegralContract.IntegralView view) {
        this.view = view;
        api = new IntegralApiImpl(ctx);
    }

    @Override
    public void submitIntegral(String type, String key, String operateType) {
        // view is not null-checked here or in the callbacks, so it must be set and still valid
        // both when the request starts and when it returns.
        view.showProgress();
        api.requestIntegral(type, key, operateType, new ObjectCallback<IntegralEvent>(IntegralEvent.class) {
            @Override
            public void onData(IntegralEvent data) throws Exception {
                view.hideProgress();
                view.integralEvent(data);
            }

            @Override
            public boolean handleError(int errCode, String errMsg) {
                view.hideProgress();
                view.onIntegralFailure(errCode, errMsg);
                return true;
            }
        });
    }
}
