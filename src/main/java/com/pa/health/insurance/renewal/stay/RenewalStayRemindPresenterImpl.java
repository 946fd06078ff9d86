/*
 * Runs the stay-remind request. requestStayRemind wraps a BaseObserver around the model's Flowable
 * and hands both to the base subscribe. A successful, non-null response goes to the view's
 * getStayRemindInfo. Each presenter creates its own RenewalStayRemindModelImpl in the constructor.
 */
package com.pa.health.insurance.renewal.stay;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.RenewalStayRemindResp;

public class RenewalStayRemindPresenterImpl extends BasePresenter<RenewalStayRemindContract.Model, RenewalStayRemindContract.View2> implements RenewalStayRemindContract.Presenter {

    public RenewalStayRemindPresenterImpl(RenewalStayRemindContract.View2 view2) {
        super(new RenewalStayRemindModelImpl(), view2);
    }

    @Override
    public void requestStayRemind(String policyNo, String policydId, int renewStatus) {
        BaseObserver<RenewalStayRemindResp> observer = new BaseObserver<RenewalStayRemindResp>() {
            @Override
            public void onSuccess(RenewalStayRemindResp renewalStayRemindResp) {
                handleStayRemindInfo(renewalStayRemindResp);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        subscribe(model.fetchStayRemind(policyNo, policydId, renewStatus), observer);
    }

    private void handleStayRemindInfo(RenewalStayRemindResp renewalStayRemindResp) {
        // A null success payload is dropped here, so getStayRemindInfo is never called with null.
        if (null == renewalStayRemindResp) {
            return;
        }
        view.getStayRemindInfo(renewalStayRemindResp);
    }
}
