/*
 * Presenter that fetches a service URL by serviceType through ServiceUrlModelImpl and forwards the
 * outcome to the view. Success passes on the ServiceURLBean and failure passes on the exception
 * message.
 */
package com.pa.health.tabhealth;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.bean.ServiceURLBean;

public class ServiceCardPresenterImpl extends BasePresenter<ServiceUrlContract.ServiceUrlModel, ServiceUrlContract.ServiceUrlView> implements ServiceUrlContract.ServiceUrlPresenter {
    public ServiceCardPresenterImpl(ServiceUrlContract.ServiceUrlView serviceUrlView) {
        super(new ServiceUrlModelImpl(), serviceUrlView);
    }

    @Override
    public void requestServiceURL(String serviceType) {
        subscribe(model.fetchServiceURL(serviceType), new BaseObserver<ServiceURLBean>() {
            @Override
            public void onSuccess(ServiceURLBean tServiceURLBean) {
                handleSuccess(tServiceURLBean);
            }

            public void handleSuccess(ServiceURLBean tServiceURLBean) {
                // The view is checked for null before each callback, so a result that arrives
                // while no view is held is dropped.
                if (view != null) {
                    view.onServiceURLSuccess(tServiceURLBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // Only getMessage() reaches the view, and it may be null for exceptions that
                    // carry no message.
                    view.onServiceURLFailed(e.getMessage());
                }
            }
        });
    }
}
