/*
 * Defines the view, presenter and model roles for fetching a HealthUserInfo record. The
 * presenter's int type is not sent to the model. It is handed back unchanged with the result in
 * refreshHealthUserInfo, so one view can tell apart several concurrent requests.
 */
package com.pa.health.insurance.myorders.healthuserinfo;

import com.pa.health.insurance.bean.HealthUserInfo;
import com.cylevo.callback.BaseCallback;

public class HealthUserInfoContract {
    public interface HealthUserInfoView {
        void showProgress();

        void hideProgress();

        void setHttpException(String message);

        void refreshHealthUserInfo(int type, HealthUserInfo healthUserInfo);

    }

    public interface HealthUserInfoPresenter {
        void requestHealthUserInfo(int type, String step, String medicalType, String id,String relation);
    }

    public interface HealthUserInfoModel {
        void queryHealthUserInfo(String keyword, String medicalType, String id, String relation,BaseCallback callback);

    }
}
