/*
 * Declares the view, model and presenter roles for the appointment detail screen. The presenter
 * takes cancel, update and cancel-status requests and hands them to the model together with a
 * callback. Results then come back through the view's progress, success and error methods. Model
 * methods take a BaseCallback, so results arrive later rather than as return values.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import com.pa.health.comp.service.bean.CancelStatus;
import com.pa.health.comp.service.bean.PreUpdateAppointment;
import com.pa.health.comp.service.bean.VipOutpatientAppointUpdate;
import com.cylevo.callback.BaseCallback;

/**
 * @description 预约详情api
 */


public class AppointmentContract {

    public interface AppointmentView {
        void showProgress();

        void hideProgress();

        void onCancelServicesSuccess();

        void onUpdateServicesSuccess(VipOutpatientAppointUpdate vipOutpatientAppointUpdate);

        void onCancelTip(CancelStatus cancelStatus);

        void setHttpException(String exception);
    }

    public interface AppointmentModel {
        void cancelAppointment(int vipType, String ttnNo, BaseCallback baseCallback);

        void updateAppointment(PreUpdateAppointment preUpdateAppointment, BaseCallback baseCallback);

        void loadCancelStatus(BaseCallback baseCallback);
    }

    public interface AppointmentPresenter {
        void cancelAppointment(int vipType, String ttnNo);

        void updateAppointment(PreUpdateAppointment preUpdateAppointment);

        void loadCancelStatus();
    }
}
