/*
 * Connects the appointment view to the repository. submitAppointment shows loading and posts the
 * form through AppointmentRepositoryImpl. On reply it hides loading, then calls onSubmitSuccess or
 * onError with the server's code and message. It holds only the view passed in and a repository
 * built from the context.
 */
package com.pa.health.insurance.detail.appointment;

import android.content.Context;

import com.pa.health.insurance.detail.appointment.AppointmentContract.AppointmentRepository;
import com.pa.health.insurance.detail.appointment.AppointmentContract.AppointmentSubmitter;
import com.pa.health.insurance.detail.appointment.AppointmentContract.AppointmentView;
import com.cylevo.callback.ObjectCallback;

public class AppointmentPresenter implements AppointmentSubmitter{

    private AppointmentView view;
    private AppointmentRepository repository;

    public AppointmentPresenter(Context context, AppointmentView view) {
        this.view = view;
        repository = new AppointmentRepositoryImpl(context);
    }

    @Override
    public void submitAppointment(String name, String sex, String phone, String code, String product_id, String productName) {
        view.showLoading();
        // Object.class means the response body is not mapped to a specific type; only success or
        // failure is used here.
        repository.postAppointment(name, sex, phone, code,product_id,productName, new ObjectCallback<Object>(Object.class) {
            @Override
            public void onData(Object data) {
                view.hideLoading();
                view.onSubmitSuccess();
            }

            @Override
            public boolean handleError(int code, String info) {
                view.hideLoading();
                view.onError(code, info);
                return false;
            }
        });
    }
}
