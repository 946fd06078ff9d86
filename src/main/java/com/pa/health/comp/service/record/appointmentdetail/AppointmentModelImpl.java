/*
 * Turns appointment requests into calls on the InsuranceApi client built from a Context, adding
 * the current user id and token from AppPrefs to every request. The caller's callback is passed
 * straight through, so all result handling stays with whoever supplied it, here the presenter.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.pa.health.comp.service.bean.PreUpdateAppointment;
import com.cylevo.callback.BaseCallback;

/**
 * @description 预约详情api实现
 */

public class AppointmentModelImpl implements AppointmentContract.AppointmentModel {
    /**
     * Created once in the constructor and reused for every request this model makes.
     */
    private InsuranceApi apiService;

    public AppointmentModelImpl(Context context) {
        apiService = ApiClientFactory.create(context);
    }


    @Override
    public void cancelAppointment(int vipType, String ttnNo, BaseCallback baseCallback) {
        apiService.cancelServices(AppPrefs.getCurrentUid(), vipType, ttnNo, AppPrefs.getCurrentUserToken(), baseCallback);
    }

    @Override
    public void updateAppointment(PreUpdateAppointment preUpdateAppointment, BaseCallback baseCallback) {
        // Each field of the PreUpdateAppointment is spread into positional arguments, so this
        // order must match the API method's parameter order exactly. doctorType is turned into a
        // String with String.valueOf, and the user id and token go last, just before the callback.
        apiService.updateVipOutpatientAppoint(String.valueOf(preUpdateAppointment.getDoctorType()), preUpdateAppointment.getPolicyNo(),
                preUpdateAppointment.getSubPolicyNo(), preUpdateAppointment.getAppointTypeCode(),
                preUpdateAppointment.getHospitalId(), preUpdateAppointment.getHospitalName(),
                preUpdateAppointment.getHosDept(), preUpdateAppointment.getHosDeptCode(),
                preUpdateAppointment.getAppointDate(),
                preUpdateAppointment.getAppointTime(), preUpdateAppointment.getContactName(),
                preUpdateAppointment.getContactPhone(), preUpdateAppointment.getIsDirectPay(),
                preUpdateAppointment.getIsAccident(), preUpdateAppointment.getAccidentReason(),
                preUpdateAppointment.getSelfRecountCode(), preUpdateAppointment.getSelfRecountName(),
                preUpdateAppointment.getSelfRecountOther(), preUpdateAppointment.getDiseaseName(),
                preUpdateAppointment.getStartDiseaseDate(), preUpdateAppointment.getOtherContent(),
                preUpdateAppointment.getPreengagementNo(), AppPrefs.getCurrentUid(), AppPrefs
                        .getCurrentUserToken(), baseCallback);
    }

    @Override
    public void loadCancelStatus(BaseCallback baseCallback) {
        apiService.queryCancelConfigTip(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), baseCallback);
    }
}
