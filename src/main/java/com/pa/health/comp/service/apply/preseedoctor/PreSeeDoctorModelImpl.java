/*
 * Sends a VIP outpatient appointment application through InsuranceApi.applyVipOutpatientAppoint.
 * Each call reads the current user id and token from AppPrefs and appends them after
 * insurantClientId, just before the callback. The 24 form values otherwise pass through unchanged,
 * and the result goes only to the BaseCallback.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * Sends the VIP outpatient appointment application with the current user's id and token.
 */
public class PreSeeDoctorModelImpl implements PreSeeDoctorContract.PreSeeDoctorModel {

    /**
     * Built once from the constructor's Context and reused for every request.
     */
    private final InsuranceApi client;

    public PreSeeDoctorModelImpl(Context context) {
        this.client = ApiClientFactory.create(context);
    }

    @Override
    public void requestAppointApply(String policyNo, String subPolicyNo, String typeCode, String hospitalId,
                                    String hospitalName, String hosDept, String hosDeptCode, String appointDate,
                                    String appointTime, String optionDate, String optionTime, String contactName,
                                    String contactMobile, String isDirectPay, String isAccident, String accidentReason,
                                    String selfRecountCode, String selfRecount, String selfRecountOther,
                                    String diseaseName, String startDiseaseDate, String startDiseaseDateOnset,
                                    String otherContent, String insurantClientId, BaseCallback callback) {
        // Here uid and token come after insurantClientId, whereas the pre-authorization call
        // places them before it; each API method has its own fixed positions.
        client.applyVipOutpatientAppoint(policyNo, subPolicyNo, typeCode, hospitalId, hospitalName, hosDept, hosDeptCode,
                appointDate, appointTime, optionDate, optionTime, contactName, contactMobile, isDirectPay, isAccident,
                accidentReason, selfRecountCode, selfRecount, selfRecountOther, diseaseName, startDiseaseDate,
                startDiseaseDateOnset, otherContent, insurantClientId, AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(), callback);
    }
}
