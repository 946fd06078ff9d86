/*
 * Loads renewal information for a policy and passes it to the view. fetchRenewalInfo shows the
 * loading indicator, asks the model for a Flowable of the response, and subscribes it through the
 * base presenter's subscribe. On success the observer hides the indicator and then delivers the
 * data. On failure it hides the indicator and then delivers only the error message.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RenewalLastPresenterImpl extends BasePresenter<RenewalContract.RenewalModel, RenewalContract.RenewalView> implements RenewalContract.RenewalPresenter {
    /**
     * Copies of the constructor arguments, which fetchRenewalInfo calls directly.
     */
    private RenewalContract.RenewalModel model;
    private RenewalContract.RenewalView view;

    public RenewalLastPresenterImpl(RenewalContract.RenewalModel model,
                                    RenewalContract.RenewalView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    /**
     * Holds the stream of the latest request; each fetchRenewalInfo call replaces it.
     */
    private Flowable<TopResponse<StandardNewRenewalInfo>> renewalObservable;

    @Override
    public void fetchRenewalInfo(String policyNo, final String renewalNo, boolean mode) {
        view.showLoadingView();
        renewalObservable = model.getRenewalInfo(policyNo, renewalNo, mode);
        BaseObserver standardRenewalObserver = new BaseObserver<StandardNewRenewalInfo>() {
            @Override
            public void onSuccess(StandardNewRenewalInfo data) {
                handleSuccess(data);
            }

            public void handleSuccess(StandardNewRenewalInfo data) {
                view.hideLoadingView();
                view.setRenewalInfo(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // getMessage can be null for a throwable built without a message, so the view may
                // receive null here.
                view.hideLoadingView();
                view.setHttpException(throwable.getMessage());
            }

        };
        subscribe(renewalObservable, standardRenewalObserver);
    }
}
