/*
 * Groups three interfaces for an appointment screen. The view shows progress, update data, cancel
 * results, cancel tips and errors. The presenter queries, cancels and updates appointments through
 * BaseCallback listeners. The callback reports the start of a process and its success or failure
 * with a code and message.
 */
package com.pa.health.comp.service.record.appointment;

import com.pa.health.comp.service.bean.AppointAndDirectPayUpdate;
import com.pa.health.comp.service.bean.CancelStatus;
import com.cylevo.callback.BaseCallback;

public class AppointmentContract {

    public interface AppointmentView {
        void showProgress();

        void hideProgress();

        void refreshUpdateInfo(AppointAndDirectPayUpdate date);

        void onCancelServicesSuccess(String msg);

        void setHttpException(String reason);

        void onCancelTip(CancelStatus cancelStatus);

    }


    public interface AppointmentActionPresenter {

        void queryAppointments(BaseCallback listener);

        void cancelAppointment(int syncType, String couponCode, BaseCallback listener);

        void updateAppointment(int type, String providerIds, BaseCallback listener);

    }


    public interface AppointmentActionCallback {
        void onProcessStart();

        void onProcessSuccess(int code, String msg);

        void onProcessFailure(int code, String msg);
    }
}
