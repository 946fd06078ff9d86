/*
 * Ties together three roles in the outpatient direct-pay flow: the view shows progress and
 * results, the presenter takes the form values, and the api sends them with a callback. The
 * presenter and api methods take the same values, and the api adds only the callback, so a
 * presenter can pass the values straight through.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import com.pa.health.comp.service.bean.DirectPayApply;
import com.cylevo.callback.BaseCallback;

/**
 * The outpatient direct-pay application: the screen, its presenter and the request. The 23 values
 * go in the order the disease step passes them (policy, type, hospital, dates, contact, accident,
 * symptoms, disease, insurance card, supplement, insurant).
 */
public interface PreSettlementDiseaseContract {

    /**
     * The screen side: it shows and hides progress, and receives either the DirectPayApply answer
     * or an error text.
     */
    interface PreSettlementDiseaseView {
        void showProgress();

        void hideProgress();

        /**
         * Receives the answer of a successful application.
         */
        void outpatientDirectPayApply(DirectPayApply bean);

        /**
         * Receives the error text to show when the request fails.
         */
        void setHttpException(String errMsg);
    }

    interface PreSettlementDiseasePresenter {
        /**
         * Every value is a String, including flags such as isDirectPay and isAccident, so a wrong
         * order still compiles; keep this list in the same order as the api method's.
         */
        void applyDirectPay(String policyNo, String subPolicyNo, String typeCode, String hospitalId,
                            String hospitalName, String hosDept, String hosDeptCode, String dateInPatient,
                            String appointTime, String contactName, String contactMobile, String isDirectPay,
                            String isAccident, String accidentReason, String selfRecountCode, String selfRecount,
                            String selfRecountOther, String diseaseName, String startDiseaseDate,
                            String startDiseaseDateOnset, String hasInsuranceCard, String supplementInfo,
                            String insurantClientId);
    }

    /**
     * The request side; the callback carries the answer or failure back to the caller.
     */
    interface PreSettlementDiseaseApi {
        void applyDirectPay(String policyNo, String subPolicyNo, String typeCode, String hospitalId,
                            String hospitalName, String hosDept, String hosDeptCode, String dateInPatient,
                            String appointTime, String contactName, String contactMobile, String isDirectPay,
                            String isAccident, String accidentReason, String selfRecountCode, String selfRecount,
                            String selfRecountOther, String diseaseName, String startDiseaseDate,
                            String startDiseaseDateOnset, String hasInsuranceCard, String supplementInfo,
                            String insurantClientId, BaseCallback callback);
    }
}
