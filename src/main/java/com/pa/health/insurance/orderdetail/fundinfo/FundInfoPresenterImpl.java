/*
 * Runs one fund info load. It shows progress and sends the request through the model. On either a
 * result or an error it hides progress, then hands the view either the data or the error message.
 */
package com.pa.health.insurance.orderdetail.fundinfo;

import android.content.Context;

import com.pa.health.insurance.bean.FundInfo;
import com.cylevo.callback.ObjectCallback;

public class FundInfoPresenterImpl implements FundInfoContract.FundInfoPresenter {

    private FundInfoContract.FundInfoView view;
    private FundInfoContract.FundInfoModel model;

    public FundInfoPresenterImpl(Context context) {
        // The context must also implement FundInfoView, or this cast throws ClassCastException.
        // The same context builds the model's API client.
        view = (FundInfoContract.FundInfoView) context;
        model = new FundInfoModelImpl(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadFundInfo(final String subPolicyNo, final String customerNo, final int groupFlag) {
        this.view.showProgress();
        model.requestFundInfo(subPolicyNo, customerNo, groupFlag, new ObjectCallback<FundInfo>(FundInfo.class) {

            // hideProgress comes first so the root view is already visible when refreshUI fills
            // it. A null result is passed on for the view to ignore.
            @Override
            public void onData(FundInfo data) throws Exception {
                view.hideProgress();
                view.refreshUI(data);
            }

            @Override
            public boolean handleError(int code, String message) {
                view.hideProgress();
                view.setHttpException(message);
                return true;
            }
        });
    }

}
