/*
 * Drives one bind request: it shows the loading view and asks the model for a wallet address. When
 * the reply comes, it passes the parsed result or the error message to the view and hides the
 * loading view in both cases.
 */
package com.pa.health.insurance.healthbd;

import com.base.mvp.BasePresenter;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.cylevo.callback.ObjectCallback;

public class HealthBdBindOrderIPresenterImpl extends BasePresenter<BindOrderContract.BindOrderModel, BindOrderContract.BindOrderView> implements BindOrderContract.BindOrderPresenter {

    private BindOrderContract.BindOrderModel model;
    private BindOrderContract.BindOrderView view;

    public HealthBdBindOrderIPresenterImpl(BindOrderContract.BindOrderModel moduleModel, BindOrderContract.BindOrderView moduleView) {
        super(moduleModel, moduleView);
        model = moduleModel;
        view = moduleView;
    }

    @Override
    public void requestBind(String source, String data, String action) {
        view.showLoadingView();
        // The callback parses the reply into the info class; on data, the view opens the address
        // before the loading view is hidden.
        model.fetchWalletUrl(source, data, action, new ObjectCallback<HealthQbUrlInfo>(HealthQbUrlInfo.class) {
            @Override
            public void onData(HealthQbUrlInfo healthQbUrlInfo) throws Exception {
                view.setWalletUrl(healthQbUrlInfo);
                view.hideLoadingView();
            }

            @Override
            public boolean handleError(int code, String message) {
                view.hideLoadingView();
                view.setHttpException(message);
                return true;
            }
        });
    }
}
