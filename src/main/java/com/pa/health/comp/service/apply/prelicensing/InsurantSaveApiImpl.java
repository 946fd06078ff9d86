/*
 * Forwards a pre-authorization application to InsuranceApi.applyPreAuthorization and keeps no
 * state beyond the client. The 28 caller values pass through unchanged and in order. The user id
 * and token are read from AppPrefs at the moment of each call and slotted in just before
 * insurantClientId. The outcome reaches the caller only through the BaseCallback.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * Sends the pre-authorization application with the current user's id and token.
 */
public class InsurantSaveApiImpl implements PreAuthContract.PreAuthApi {

    /**
     * Built once from the constructor's Context and reused for every submission.
     */
    private final InsuranceApi client;

    /**
     * The Context goes only to ApiClientFactory.create; this class keeps no reference to it.
     */
    public InsurantSaveApiImpl(Context context) {
        this.client = ApiClientFactory.create(context);
    }

    @Override
    public void submitApply(String policyNo, String subPolicyNo, String typeCode, String submitParamCode,
                            String contactName, String contactMobile, String sex, String hospitalId,
                            String hospitalName, String hosDept, String hosDeptCode, String dateInPatient,
                            String isApplyDirectPay, String selfRecount, String selfRecountCode,
                            String selfRecountOther, String isAccident, String accidentReason,
                            String diseaseName, String startDiseaseDate, String isFirstApplicationOnset,
                            String caseImageIds, String hosCountryId, String hosCountryName,
                            String hosCityId, String hosCityName, String otherSupplementInfo,
                            String insurantClientId, BaseCallback callback) {
        // Arguments are positional: uid and token sit between otherSupplementInfo and
        // insurantClientId, so adding or swapping a String parameter shifts every later value
        // without a compile error.
        client.applyPreAuthorization(policyNo, subPolicyNo, typeCode, submitParamCode, contactName, contactMobile,
                sex, hospitalId, hospitalName, hosDept, hosDeptCode, dateInPatient, isApplyDirectPay, selfRecount,
                selfRecountCode, selfRecountOther, isAccident, accidentReason, diseaseName, startDiseaseDate,
                isFirstApplicationOnset, caseImageIds, hosCountryId, hosCountryName, hosCityId, hosCityName,
                otherSupplementInfo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), insurantClientId, callback);
    }
}
