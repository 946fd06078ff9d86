/*
 * Declares the roles for loading one service record's detail: the presenter takes a vipType and
 * ttnNo, the model fetches with a callback, and the view shows progress, the result or an error.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import com.pa.health.comp.service.bean.ServiceDetail;
import com.cylevo.callback.BaseCallback;

public class ServiceDetailContract {
    public interface ServiceDetailView {
        //服务详情
        void refreshServiceInfo(ServiceDetail serviceDetail);

        void setHttpException(String msg);

        void showProgress();

        void hideProgress();
    }

    public interface ServiceDetailModel {
        void loadServiceDetail(int vipType, String ttnNo, BaseCallback baseCallback);
    }

    public interface ServiceDetailPresenter {
        void loadServiceDetail(int vipType, String ttnNo);
    }
}
