/*
 * Declares the three roles of the pre-authorization flow: a view for progress, the parsed answer
 * and error text; a presenter that the view calls with the form's values; and an API layer that
 * sends those values with a callback. The presenter and API signatures carry the same Strings in
 * the same order, and the API adds only the BaseCallback, so an implementation can pass the values
 * straight through.
 */
package com.pa.health.comp.service.apply.prelicensing;

import com.pa.health.comp.service.bean.PreAuthorizationApply;
import com.cylevo.callback.BaseCallback;

/**
 * The pre-authorization application: the screen, its presenter and the request. The 28 values go
 * in the order of InsuranceApi.applyPreAuthorization (policy, type, contact, hospital, disease,
 * images, place, insurant).
 */
public interface PreAuthContract {

    /**
     * Besides the progress pair, the view has two outcome methods: one for the parsed answer and
     * one for an error message.
     */
    interface PreAuthView {
        void showProgress();

        void hideProgress();

        /**
         * Receives the server's answer as a PreAuthorizationApply bean.
         */
        void preAuthorizationApply(PreAuthorizationApply preAuthorizationApply);

        /**
         * msg is display text for a failed request, not an exception object.
         */
        void setHttpException(String msg);
    }

    /**
     * This signature has no callback, but PreAuthApi.submitApply needs one, so whatever code calls
     * submitApply has to supply it.
     */
    interface PreAuthPresenter {
        void applyPreAuthorization(String policyNo, String subPolicyNo, String typeCode, String submitParamCode,
                                   String contactName, String contactMobile, String sex, String hospitalId,
                                   String hospitalName, String hosDept, String hosDeptCode, String dateInPatient,
                                   String isApplyDirectPay, String selfRecount, String selfRecountCode,
                                   String selfRecountOther, String isAccident, String accidentReason,
                                   String diseaseName, String startDiseaseDate, String isFirstApplicationOnset,
                                   String caseImageIds, String hosCountryId, String hosCountryName,
                                   String hosCityId, String hosCityName, String otherSupplementInfo,
                                   String insurantClientId);
    }

    /**
     * Every value is a String, including flags such as isAccident and dates such as dateInPatient,
     * so their formats are fixed by the caller and not checked by the type.
     */
    interface PreAuthApi {
        void submitApply(String policyNo, String subPolicyNo, String typeCode, String submitParamCode,
                         String contactName, String contactMobile, String sex, String hospitalId,
                         String hospitalName, String hosDept, String hosDeptCode, String dateInPatient,
                         String isApplyDirectPay, String selfRecount, String selfRecountCode,
                         String selfRecountOther, String isAccident, String accidentReason,
                         String diseaseName, String startDiseaseDate, String isFirstApplicationOnset,
                         String caseImageIds, String hosCountryId, String hosCountryName,
                         String hosCityId, String hosCityName, String otherSupplementInfo,
                         String insurantClientId, BaseCallback callback);
    }
}
