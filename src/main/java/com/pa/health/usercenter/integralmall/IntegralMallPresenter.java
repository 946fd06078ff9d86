/*
 * Connects the mall view to IntegralMallRemoteSource. On onBack it first tells the view through
 * onRouteLost, then requests the user's integral. On either outcome it hides the loading indicator
 * before showing the integral or the error message.
 */
package com.pa.health.usercenter.integralmall;

import android.content.Context;

import com.pa.health.lib.common.bean.UserIntegral;
import com.cylevo.callback.ObjectCallback;

public class IntegralMallPresenter implements MallContract.MallBackListener {
    private MallContract.MallView view;
    private MallContract.MallResultListener dataSource;

    public IntegralMallPresenter(MallContract.MallView view, Context context) {
        this.view = view;
        this.dataSource = new IntegralMallRemoteSource(context);
    }

    @Override
    public void onBack() {
        view.onRouteLost();
        dataSource.handleResult(new ObjectCallback<UserIntegral>(UserIntegral.class) {
            @Override
            public void onData(UserIntegral userIntegral) throws Exception {
                view.hideLoading();
                view.showIntegral(userIntegral);
            }

            // Both branches hide loading first, so the indicator is cleared whether the request
            // succeeds or fails.
            @Override
            public boolean handleError(int code, String msg) {
                view.hideLoading();
                view.showError(msg);
                return true;
            }
        });
    }
}
