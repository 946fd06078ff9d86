/*
 * Requests the insurance guide and forwards the outcome to the view, creating its own model rather
 * than receiving one. Results go to showInsuranceGuide and failures go to showError with request
 * tag 11. Both paths skip the view when it is null, and no loading view is shown or hidden.
 */
package com.pa.health.comp.service.claimlist.insuranceguide;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.InsuranceGuideBean;

public class ClaimsInsuranceGuidePresenterImpl extends BasePresenter<ClaimsInsuranceGuideContract.ClaimsInsuranceGuideModel, ClaimsInsuranceGuideContract.ClaimsInsuranceGuideView>
        implements ClaimsInsuranceGuideContract.ClaimsInsuranceGuidePresenter {

    public ClaimsInsuranceGuidePresenterImpl(ClaimsInsuranceGuideContract.ClaimsInsuranceGuideView view) {
        super(new ClaimsInsuranceGuideModelImpl(), view);
    }

    @Override
    public void requestInsuranceGuide(String claimNo, String productId) {
        // Returns without making a request or calling the view back if the base class holds no
        // model.
        if (model == null) {
            return;
        }
        BaseObserver<InsuranceGuideBean> observer = new BaseObserver<InsuranceGuideBean>() {
            @Override
            public void onSuccess(InsuranceGuideBean result) {
                showInsuranceGuide(result);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.showError(11, e.getMessage());
                }
            }

            private void showInsuranceGuide(InsuranceGuideBean insuranceGuide) {
                if (view != null) {
                    view.showInsuranceGuide(insuranceGuide);
                }
            }
        };
        subscribe(model.fetchInsuranceGuide(claimNo, productId), observer);
    }
}
