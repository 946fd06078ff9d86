/*
 * Starts a VIP outpatient appointment request for the view that hosts it. The constructor treats
 * the Context as the view and builds a PreSeeDoctorModelImpl from it. submitApply converts three
 * of its string inputs to numbers, shows progress and hands everything to the model. The model's
 * callback then hides progress and gives the view either the VipOutpatientAppointApply result or
 * the error message.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.comp.service.bean.VipOutpatientAppointApply;
import com.cylevo.callback.ObjectCallback;

public class AppointApplyPresenter implements PreSeeDoctorContract.PreSeeDoctorPresenter {

    private PreSeeDoctorContract.PreSeeDoctorView view;
    private PreSeeDoctorContract.PreSeeDoctorModel model;

    /**
     * The Context must itself implement PreSeeDoctorView; any other Context makes this cast throw
     * ClassCastException, so the presenter is never built.
     */
    public AppointApplyPresenter(Context context){
        view = (PreSeeDoctorContract.PreSeeDoctorView) context ;
        model = new PreSeeDoctorModelImpl(context);
    }

    @Override
    public void submitApply(String policyNo,String insurantClientId, String subPolicyNo,String idType,String idNo,
                            String userName,String appointTime,String mobile,String token,String genderCode,
                            String hospitalCode, String hospitalName,String departmentCode,String departmentName,
                            String doctorCode,String doctorName, String doctorIsExpert,String doctorPrice,
                            String doctorSchedule, String dateStart, String timeStart, String dateEnd,
                            String timeEnd,String appTerminal) {
        try{
            // mobile, genderCode and timeStart are parsed as longs and integer-divided by 1000, so
            // "1234567" becomes "1234". A null or non-integer value throws NumberFormatException,
            // which the catch below reports to the view.
            String mobile1 = String.valueOf(Long.parseLong(mobile) / 1000);
            String genderCode1 = "";
            // An empty or null genderCode is not parsed and is sent as "".
            if(!TextUtils.isEmpty(genderCode)){
                genderCode1 = String.valueOf(Long.parseLong(genderCode) / 1000);
            }
            String timeStart1 = String.valueOf(Long.parseLong(timeStart) / 1000);
            view.showProgress();
            model.requestAppointApply(policyNo,insurantClientId,subPolicyNo,idType,idNo,userName,
                    appointTime,mobile1,token,genderCode1,hospitalCode,hospitalName,
                    departmentCode,departmentName,doctorCode,doctorName,doctorIsExpert,
                    doctorPrice,doctorSchedule,dateStart,timeStart1,dateEnd,timeEnd,appTerminal
                    , new ObjectCallback<VipOutpatientAppointApply>(VipOutpatientAppointApply.class) {
                        @Override
                        public void onData(VipOutpatientAppointApply vipOutpatientAppointApply) throws Exception {
                            view.hideProgress();
                            view.vipOutpatientAppointApply(vipOutpatientAppointApply);
                        }

                        @Override
                        public boolean handleError(int errorCode, String errorMessage) {
                            view.hideProgress();
                            view.setHttpException(errorMessage);
                            return true;
                        }
                    });
        }catch (Exception e){
            // unparsable numbers or a failed request: the error is reported to the view
            view.hideProgress();
            view.setHttpException(e.getMessage());
        }

    }
}
