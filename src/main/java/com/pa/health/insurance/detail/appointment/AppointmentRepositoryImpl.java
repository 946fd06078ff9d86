/*
 * Posts an appointment by passing every form value and the callback straight to CommonApi, which
 * is created from the context given to the constructor. Results arrive only through that callback.
 */
package com.pa.health.insurance.detail.appointment;

import android.content.Context;

import com.common.api.CommonApi;
import com.pa.health.insurance.detail.appointment.AppointmentContract.AppointmentRepository;
import com.cylevo.callback.BaseCallback;

public class AppointmentRepositoryImpl implements AppointmentRepository {
    private final CommonApi api;

    public AppointmentRepositoryImpl(Context context) {
        api = new CommonApi(context);
    }

    @Override
    public void postAppointment(String name, String sex, String phone, String code, String product_id,String productName, BaseCallback callback) {
        api.postAppointment(name, sex, phone, code,product_id,productName,callback);
    }
}
