/*
 * Turns three user actions on an appointment into remote calls and routes each outcome back to the
 * view. Each action shows progress first, then hides it on both the data path and the error path,
 * so the loading view is cleared whichever way the response comes back. Errors go to
 * setHttpException, and each handleError returns true to report them as handled.
 */
package com.pa.health.comp.service.record.appointment;

import android.content.Context;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.AppointAndDirectPayUpdate;
import com.pa.health.comp.service.bean.CancelStatus;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;

public class AppointmentPresenter implements AppointmentContract.AppointmentActionCallback {

    private AppointmentContract.AppointmentView view;
    private AppointmentContract.AppointmentActionPresenter remoteSource;
    private Context context;

    public AppointmentPresenter(AppointmentContract.AppointmentView view, Context context) {
        this.view = view;
        // The remote source is built here from the context rather than passed in, so each
        // presenter makes its own.
        remoteSource = new AppointmentRemoteSource(context);
        this.context = context;
    }

    @Override
    public void onProcessSuccess(int type, final String appointmentNo) {
        view.showProgress();
        remoteSource.updateAppointment(type, appointmentNo, new ObjectCallback<AppointAndDirectPayUpdate>(
                AppointAndDirectPayUpdate.class) {
            @Override
            public void onData(AppointAndDirectPayUpdate appointAndDirectPayUpdate) throws Exception {
                view.hideProgress();
                // A response without update detail counts as a server data error even though the
                // request succeeded; only a complete result reaches refreshUpdateInfo, which opens
                // the update screen.
                if (appointAndDirectPayUpdate != null && appointAndDirectPayUpdate.getUpdateDetailVo() != null) {
                    view.refreshUpdateInfo(appointAndDirectPayUpdate);
                } else {
                    view.setHttpException(context.getString(R.string.tip_server_data_error));
                }
            }

            @Override
            public boolean handleError(int code, String errorMsg) {
                view.hideProgress();
                view.setHttpException(errorMsg);
                return true;
            }
        });
    }

    @Override
    public void onProcessFailure(int type, final String appointmentNo) {
        view.showProgress();
        remoteSource.cancelAppointment(type, appointmentNo, new BaseCallback() {
            @Override
            public void handleBody(String body) {
                view.hideProgress();
                // The cancel response body is ignored; success is reported with the appointment
                // number the caller passed in, not one read from the response.
                view.onCancelServicesSuccess(appointmentNo);
            }

            @Override
            public boolean handleError(int code, String errorMsg) {
                view.hideProgress();
                view.setHttpException(errorMsg);
                return true;
            }
        });
    }

    @Override
    public void onProcessStart() {
        view.showProgress();

        remoteSource.queryAppointments(new ObjectCallback<CancelStatus>(CancelStatus.class) {

            @Override
            public void onData(CancelStatus cancelStatus) throws Exception {

                view.hideProgress();
                // cancelStatus may be null here; the view chooses which confirmation dialog to
                // show from it.
                view.onCancelTip(cancelStatus);
            }

            @Override
            public boolean handleError(int code, String errorMsg) {
                view.hideProgress();
                view.setHttpException(errorMsg);
                return true;
            }
        });

    }
}
