/*
 * Sends the outpatient direct-pay form by passing the screen's values to
 * InsuranceApi.applyOutpatientDirectPay, adding the current uid and token from AppPrefs at call
 * time. The callback receives the answer. The only state this class keeps is the client.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * Sends the outpatient direct-pay application with the current user's id and token. A direct-pay
 * application has no appointment time, so that value is not sent.
 */
public class PreSettlementDiseaseApiImpl implements PreSettlementDiseaseContract.PreSettlementDiseaseApi {

    /**
     * Built once from the given Context and reused for every request.
     */
    private final InsuranceApi client;

    public PreSettlementDiseaseApiImpl(Context context) {
        this.client = ApiClientFactory.create(context);
    }

    @Override
    public void applyDirectPay(String policyNo, String subPolicyNo, String typeCode, String hospitalId,
                               String hospitalName, String hosDept, String hosDeptCode, String dateInPatient,
                               String appointTime, String contactName, String contactMobile, String isDirectPay,
                               String isAccident, String accidentReason, String selfRecountCode, String selfRecount,
                               String selfRecountOther, String diseaseName, String startDiseaseDate,
                               String startDiseaseDateOnset, String hasInsuranceCard, String supplementInfo,
                               String insurantClientId, BaseCallback callback) {
        // Arguments are passed by position and all are Strings, so swapping two still compiles.
        // The uid and token go between supplementInfo and insurantClientId, and they are read on
        // each call, so a change of log-in between calls is picked up.
        client.applyOutpatientDirectPay(policyNo, subPolicyNo, typeCode, hospitalId, hospitalName, hosDept, hosDeptCode,
                dateInPatient, contactName, contactMobile, isDirectPay, isAccident, accidentReason, selfRecountCode,
                selfRecount, selfRecountOther, diseaseName, startDiseaseDate, startDiseaseDateOnset, hasInsuranceCard,
                supplementInfo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), insurantClientId, callback);
    }
}
