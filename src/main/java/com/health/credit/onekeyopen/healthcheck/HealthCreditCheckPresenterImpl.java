/*
 * Runs the credit check and reports its outcome to the view. The constructor supplies a new
 * HealthCreditCheckModelImpl as the model. checkHealthCredit subscribes to its fetchCheck stream
 * with a BaseObserver, sending the bean to showCheckResult on success and the throwable's message
 * to showCheckError on failure.
 */
package com.health.credit.onekeyopen.healthcheck;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.HealthCreditOpenCheckBean;

public class HealthCreditCheckPresenterImpl extends BasePresenter<HealthCreditCheckContract.HealthCreditCheckRepository,HealthCreditCheckContract.HealthCreditCheckView>
        implements HealthCreditCheckContract.HealthCreditCheckPresenter {

    public HealthCreditCheckPresenterImpl(HealthCreditCheckContract.HealthCreditCheckView view) {
        super(new HealthCreditCheckModelImpl(),view);
    }

    @Override
    public void checkHealthCredit() {
        // The catch only covers exceptions thrown synchronously while building or subscribing;
        // stream errors go to onFailure instead. Caught exceptions get a fixed message asking the
        // user to check the network and reconnect.
        try {
            subscribe(model.fetchCheck(), new BaseObserver<HealthCreditOpenCheckBean>() {

                @Override
                public void onSuccess(HealthCreditOpenCheckBean response) {
                    onCheckResult(response);
                }

                @Override
                public void onFailure(Throwable e) {
                    if (view != null) {
                        view.showCheckError(e.getMessage());
                    }
                }

                public void onCheckResult(HealthCreditOpenCheckBean healthCreditOpenCheckBean) {
                    if (view != null) {
                        view.showCheckResult(healthCreditOpenCheckBean);
                    }
                }
            });
        } catch (Exception e) {
            if (view != null) {
                view.showCheckError("网络不好，请确认网络重新连接");
            }
        }
    }
}
