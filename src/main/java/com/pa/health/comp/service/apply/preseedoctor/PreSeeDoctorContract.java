/*
 * Declares the view, presenter and model roles of the VIP outpatient appointment flow. The
 * presenter's submitApply takes the form's 24 Strings. The model's requestAppointApply takes the
 * same 24 in the same order plus a BaseCallback. The view's methods receive progress changes, the
 * parsed answer and an error text.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import com.pa.health.comp.service.bean.VipOutpatientAppointApply;
import com.cylevo.callback.BaseCallback;

/**
 * The VIP outpatient appointment application: the screen, its presenter and the request. The 24
 * values go in the order of InsuranceApi.applyVipOutpatientAppoint (policy, type, hospital, dates
 * and times, contact, accident, symptoms, disease, supplement, insurant).
 */
public interface PreSeeDoctorContract {

    interface PreSeeDoctorView {
        void showProgress();

        void hideProgress();

        /**
         * Receives the server's reply as a VipOutpatientAppointApply bean.
         */
        void vipOutpatientAppointApply(VipOutpatientAppointApply bean);

        /**
         * errMsg is display text, not an exception.
         */
        void setHttpException(String errMsg);
    }

    /**
     * The names are swapped relative to PreAuthContract, where the presenter method is
     * applyPreAuthorization and the API method is submitApply; here the presenter method is the
     * one named submitApply.
     */
    interface PreSeeDoctorPresenter {
        void submitApply(String policyNo, String subPolicyNo, String typeCode, String hospitalId,
                         String hospitalName, String hosDept, String hosDeptCode, String appointDate,
                         String appointTime, String optionDate, String optionTime, String contactName,
                         String contactMobile, String isDirectPay, String isAccident, String accidentReason,
                         String selfRecountCode, String selfRecount, String selfRecountOther, String diseaseName,
                         String startDiseaseDate, String startDiseaseDateOnset, String otherContent,
                         String insurantClientId);
    }

    /**
     * Besides the two date and time pairs, the order differs from PreAuthContract: selfRecountCode
     * comes before selfRecount here, so values can't be copied across positionally.
     */
    interface PreSeeDoctorModel {
        void requestAppointApply(String policyNo, String subPolicyNo, String typeCode, String hospitalId,
                                 String hospitalName, String hosDept, String hosDeptCode, String appointDate,
                                 String appointTime, String optionDate, String optionTime, String contactName,
                                 String contactMobile, String isDirectPay, String isAccident, String accidentReason,
                                 String selfRecountCode, String selfRecount, String selfRecountOther,
                                 String diseaseName, String startDiseaseDate, String startDiseaseDateOnset,
                                 String otherContent, String insurantClientId, BaseCallback callback);
    }
}
