/*
 * Loads a service detail for the view. Progress is shown, and the model request is made with an
 * ObjectCallback that yields a ServiceDetail. Progress is hidden before either refreshServiceInfo
 * or setHttpException is called.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.content.Context;

import com.pa.health.comp.service.bean.ServiceDetail;
import com.cylevo.callback.ObjectCallback;

public class ServiceDetailPresenterImpl implements ServiceDetailContract.ServiceDetailPresenter {
    private ServiceDetailContract.ServiceDetailView view;
    private ServiceDetailContract.ServiceDetailModel model;

    public ServiceDetailPresenterImpl(ServiceDetailContract.ServiceDetailView view, Context context) {
        this.view = view;
        // The model is built here from the Context, so this presenter always uses
        // ServiceDetailModelImpl.
        model = new ServiceDetailModelImpl(context);
    }

    @Override
    public void loadServiceDetail(int vipType, String ttnNo) {
        view.showProgress();
        model.loadServiceDetail(vipType, ttnNo, new ObjectCallback<ServiceDetail>(ServiceDetail.class) {
            @Override
            public void onData(ServiceDetail data) throws Exception {
                view.hideProgress();
                view.refreshServiceInfo(data);
            }

            @Override
            public boolean handleError(int code, String error) {
                view.hideProgress();
                view.setHttpException(error);
                return true;
            }
        });
    }

}
