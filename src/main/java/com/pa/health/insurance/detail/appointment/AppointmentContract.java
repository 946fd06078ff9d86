/*
 * Groups the three roles of the expert-appointment flow: a view that shows loading and results, a
 * submitter that the view calls with the form values, and a repository that posts those values and
 * reports back through a callback.
 */
package com.pa.health.insurance.detail.appointment;

import com.cylevo.callback.BaseCallback;

public class AppointmentContract {
    public interface AppointmentView {
        void onSubmitSuccess();

        void onError(int errorCode, String errorMsg);

        void showLoading();

        void hideLoading();

    }

    public interface AppointmentSubmitter {
        void submitAppointment(String name, String sex, String phone, String code, String product_id,String productName);
    }

    public interface AppointmentRepository {
        void postAppointment(String name, String sex, String phone, String code, String product_id,String productName, BaseCallback callback);
    }
}
