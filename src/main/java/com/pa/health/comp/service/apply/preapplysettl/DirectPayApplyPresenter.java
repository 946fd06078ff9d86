/*
 * Sends an outpatient direct-pay application and reports the outcome to a view. The constructor
 * takes one Context and uses it two ways: cast to the view, and passed to the API implementation.
 * applyDirectPay turns both hospital dates from strings into seconds and shows progress. It then
 * hands every field to the API with a callback. The callback either forwards the parsed
 * DirectPayApply or passes the error message to the view, hiding progress first in both cases.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.content.Context;

import com.pa.health.comp.service.bean.DirectPayApply;
import com.cylevo.callback.ObjectCallback;

/**
 * <p>Description: [ 门诊直赔申请 ]</p>
 *
 */
public class DirectPayApplyPresenter implements PreSettlementDiseaseContract.PreSettlementDiseasePresenter {

    /**
     * Receiver of every progress, result and error call. It is the same object as the Context
     * given to the constructor.
     */
    private PreSettlementDiseaseContract.PreSettlementDiseaseView view;

    private PreSettlementDiseaseContract.PreSettlementDiseaseApi apiService;

    public DirectPayApplyPresenter(Context context) {
        // The Context must implement the view interface; any other Context throws
        // ClassCastException here, before the API object is built.
        this.view = (PreSettlementDiseaseContract.PreSettlementDiseaseView) context;
        apiService = new PreSettlementDiseaseApiImpl(context);
    }

    @Override
    public void applyDirectPay(String policyNo, String subPolicyNo, String insurantClientId, String appointAndDirectPayTypeCode,
                               String contactName, String contactMobile, String hospitalId, String dateInHospital,
                               String hospitalName, String hosDept, String hosDeptCode, String selfRecount, String selfRecountCode,
                               String selfRecountOther, String isAccident, String accidentReason, String diseaseName,
                               String startDiseaseDate, String dateOutHospital, String caseImageIds, String hosCityId,
                               String hosCityName, String otherSupplementInfo) {

        // Both dates are parsed before showProgress. Input that does not parse, including null,
        // reaches the catch: no request is sent, no progress is shown and the view is told through
        // setHttpException.
        try {
            // dates arrive in milliseconds and are sent in seconds
            long dateIn = Long.parseLong(dateInHospital) / 1000L;
            // Integer division drops the remainder, so "5000999" becomes 5000 and sub-second
            // precision is lost.
            long dateOut = Long.parseLong(dateOutHospital) / 1000L;
            view.showProgress();
            // Only the two hospital dates are rewritten. startDiseaseDate and all other arguments
            // are passed as given, including null.
            apiService.applyDirectPay(policyNo, subPolicyNo, insurantClientId, appointAndDirectPayTypeCode, contactName, contactMobile, hospitalId,
                    "" + dateIn, hospitalName, hosDept, hosDeptCode, selfRecount, selfRecountCode, selfRecountOther, isAccident, accidentReason,
                    diseaseName, startDiseaseDate, "" + dateOut, caseImageIds, hosCityId, hosCityName, otherSupplementInfo,
                    new ObjectCallback<DirectPayApply>(DirectPayApply.class) {
                        @Override
                        public void onData(DirectPayApply data) throws Exception {
                            // Progress is hidden before the result is delivered, so the view is no
                            // longer loading when it acts on the data.
                            view.hideProgress();
                            view.outpatientDirectPayApply(data);
                        }

                        @Override
                        public boolean handleError(int i, String s) {
                            // The error code i is ignored; only the message text reaches the view.
                            view.hideProgress();
                            view.setHttpException(s);
                            return true;
                        }
                    });
        } catch (Exception e) {
            // A parse failure never shows progress, so no hideProgress call is needed here.
            view.setHttpException(e.getMessage());
        }
    }
}
