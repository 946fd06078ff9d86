/*
 * Drives the appointment detail screen: each request shows progress on the view and asks the
 * model, and on both success and error progress is hidden before the outcome is reported. Cancel
 * results use a plain BaseCallback that ignores the body. Update and cancel-status results use an
 * ObjectCallback built with the target class, which delivers a typed object to onData. The
 * presenter builds its own model from the Context passed in and keeps the view for its whole life.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.content.Context;

import com.pa.health.comp.service.bean.CancelStatus;
import com.pa.health.comp.service.bean.PreUpdateAppointment;
import com.pa.health.comp.service.bean.VipOutpatientAppointUpdate;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;

/**
 * @description 预约详情逻辑处理
 */

public class AppointmentPresenterImpl implements AppointmentContract.AppointmentPresenter {
    private AppointmentContract.AppointmentView view;
    private AppointmentContract.AppointmentModel model;

    public AppointmentPresenterImpl(AppointmentContract.AppointmentView view, Context context) {
        this.view = view;
        // The model is created here rather than passed in, so this presenter always talks to
        // AppointmentModelImpl.
        model = new AppointmentModelImpl(context);
    }

    @Override

    public void cancelAppointment(int vipType, String ttnNo) {
        view.showProgress();
        model.cancelAppointment(vipType, ttnNo, new BaseCallback() {
            @Override
            public void handleBody(String body) {
                view.hideProgress();
                view.onCancelServicesSuccess();
            }

            @Override
            public boolean handleError(int code, String error) {
                // Progress is hidden before the error text goes to the view, so a failed request
                // still clears the loading state; the other two requests follow the same pattern.
                view.hideProgress();
                view.setHttpException(error);
                return true;
            }
        });
    }

    @Override
    public void updateAppointment(PreUpdateAppointment preUpdateAppointment) {
        view.showProgress();
        model.updateAppointment(preUpdateAppointment, new ObjectCallback<VipOutpatientAppointUpdate>(VipOutpatientAppointUpdate.class) {
            @Override
            public void onData(VipOutpatientAppointUpdate data) throws Exception {
                view.hideProgress();
                view.onUpdateServicesSuccess(data);
            }

            @Override
            public boolean handleError(int code, String error) {
                view.hideProgress();
                view.setHttpException(error);
                return true;
            }
        });
    }

    @Override
    public void loadCancelStatus() {
        view.showProgress();
        model.loadCancelStatus(new ObjectCallback<CancelStatus>(CancelStatus.class) {
            @Override
            public void onData(CancelStatus data) throws Exception {
                view.hideProgress();
                view.onCancelTip(data);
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
