/*
 * Declares the three roles of the detail screen. The model issues the request for an authorization
 * number, the presenter drives one load, and the view shows progress, the detail or an error
 * message.
 */
package com.pa.health.comp.service.record.prelicensingdetail;

import com.pa.health.comp.service.bean.PreAuthorizationDetail;
import com.cylevo.callback.BaseCallback;

public class PrelicensingDetailContract {
    public interface PrelicensingDetailModel {
        void requestDetail(String authNumb, BaseCallback callback);
    }

    public interface PrelicensingDetailView {
        void refreshPrelicensingInfo(PreAuthorizationDetail detail);
        void showProgress();
        void hideProgress();
        void setHttpException(String message);
    }

    public interface PrelicensingDetailPresenter {
        void loadDetail(String authNumb);
    }
}
