/*
 * Drives the insured-person edit screen. Each public method shows the view's loading state where
 * needed, subscribes to one model call through the base presenter's subscribe, and relays the
 * result to the view through an anonymous BaseObserver. Each success helper returns early when the
 * view is gone. Query, update and add all end in view.insurantInfoSuccess with codes 0, 1 and 2,
 * so the view tells the three results apart by that first argument. Birthdays from query and
 * update are scaled by 1000 before they reach the view, while add writes the submitted form values
 * back onto the returned record.
 */
package com.pa.health.insurance.recognizee.presenter;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.recognizee.contract.RecognizeeInfoContract;
import com.pa.health.insurance.recognizee.presenter2.RecognizeeApplyPresenter;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.util.ToastUtil2;

public class EditInsurantNewPresenter extends BasePresenter<RecognizeeInfoContract.RecognizeeInfoModel,RecognizeeInfoContract.RecognizeeInfoView> implements RecognizeeInfoContract.RecognizeeInfoPresenter2 {


    /**
     * Creates a new RecognizeeApplyPresenter as the model for every instance and passes it, with
     * the view, to the base presenter, whose model and view fields the methods below use.
     */
    public EditInsurantNewPresenter(RecognizeeInfoContract.RecognizeeInfoView infoView) {
        super(new RecognizeeApplyPresenter(),infoView);
    }


    @Override
    public void loadApplicantInfo() {
        subscribe(model.loadApplicantInfo(), new BaseObserver<InitApplicantInfoResp>() {
            @Override
            public void onSuccess(InitApplicantInfoResp t) {
                onApplicantInfoLoaded(t);
            }

            void onApplicantInfoLoaded(InitApplicantInfoResp data){
                if(view == null || data == null)return;
                view.initInsurantInfoSuccess(data);
            }

            @Override
            public void onFailure(Throwable error) {
                if (error == null || TextUtils.isEmpty(error.getMessage())) return;
                ToastUtil2.getInstance().showToast(error.getMessage());
            }
        });
    }

    @Override
    public void queryInsurant(boolean isLongInsurance, String insurantId) {
        // Loading is shown before subscribing so both observer paths can hide it; if the view has
        // been cleared, they skip the hide as well.
        if(view != null)
            view.showLoadingView();
        subscribe(model.queryInsurant(isLongInsurance,insurantId),new BaseObserver<Insurant>() {

            @Override
            public void onSuccess(Insurant insurant) {
                onInsurantLoaded(insurant);
            }

            void onInsurantLoaded(Insurant insurant){
                if(view == null)return;
                view.hideLoadingView();
                // If getInsurantBirthday returns null, unboxing for the multiply throws and is
                // swallowed, so the birthday stays null. A null insurant is also caught here and
                // passed on to the view as null. Example: 946684800 becomes 946684800000.
                try {
                    // seconds to milliseconds
                    insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000);
                } catch (Exception e) {

                }
                // Code 0 marks a query result.
                view.insurantInfoSuccess(0, insurant);
            }

            @Override
            public void onFailure(Throwable error) {
                // Unlike add, update and delete, a query failure goes to view.showError rather
                // than a toast, and only when the message is non-empty.
                if(view != null) {
                    view.hideLoadingView();
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.showError(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void addInsurant(boolean isLongInsurance, final String name, final Integer relation, final Integer idType, final String identify, final long birthDate, final String birthDateStr, final Integer sex, final Integer socialSecurity,final String phone, final String address, String confirmInsurance, String passportCountry, String policyConfirm) {

        if(view != null) {
            view.showLoadingView();
        }
        subscribe(model.addInsurant(isLongInsurance,name, relation, idType, identify, birthDate, birthDateStr, sex, socialSecurity, phone, address,confirmInsurance,passportCountry,policyConfirm), new BaseObserver<Insurant>() {
            @Override
            public void onSuccess(Insurant insurant) {
                onInsurantLoaded(insurant);
            }

            void onInsurantLoaded(Insurant insurant){
                if(view == null)return;
                view.hideLoadingView();

                // The server's record is overwritten with the submitted values, so the view
                // receives exactly what was entered. birthDate goes in unscaled, unlike the ×1000
                // applied in query and update.
                insurant.setInsurantName(name);
                insurant.setInsurantIdType(idType);
                insurant.setInsurantNo(identify);
                insurant.setInsurantPhone(phone);
                insurant.setInsurantSex(sex);
                insurant.setInsurantBirthday(birthDate);
                insurant.setInsurantBirthdayStr(birthDateStr);
                insurant.setRelation(relation);
                insurant.setHasSocialSecurity(socialSecurity);
                // address is parsed as the permanent-residence code, e.g. "310000" becomes 310000.
                // A null or non-numeric address throws NumberFormatException, which is swallowed,
                // so the field keeps the server's value.
                try {
                    insurant.setInsurantPermanentResidence(Integer.parseInt(address));
                } catch (Exception e) {

                }

                // Code 2 marks a newly added insurant.
                view.insurantInfoSuccess(2,insurant);

            }
            @Override
            public void onFailure(Throwable error) {
                if(view != null)
                    view.hideLoadingView();
                // Loading is hidden even when the error has no message; only the toast is skipped.
                if (error == null || TextUtils.isEmpty(error.getMessage())) return;
                ToastUtil2.getInstance().showToast(error.getMessage());
            }
        });
    }

    @Override
    public void updateInsurant(boolean isLongInsurance, String id, String name, Integer relation, Integer idType, String identify, long birthday, String birthDateStr, Integer sex, Integer hasSocialSecurity, String phone, String address ,String confirmInsurance,String passportCountry,String policyConfirm,String isShow) {
        if(view != null) {
            view.showLoadingView();
        }
        subscribe(model.updateInsurant(isLongInsurance,id, name, relation, idType, identify, birthday, birthDateStr, sex, hasSocialSecurity, phone, address ,confirmInsurance, passportCountry, policyConfirm,isShow), new BaseObserver<Insurant>() {
            @Override
            public void onSuccess(Insurant insurant) {
                onInsurantLoaded(insurant);
            }

            void onInsurantLoaded(Insurant insurant){
                if(view == null)return;
                view.hideLoadingView();
                // Same scaling and null handling as the query path.
                try {
                    // seconds to milliseconds
                    insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000);
                } catch (Exception e) {

                }
                // Code 1 marks an updated insurant.
                view.insurantInfoSuccess(1,insurant);
            }
            @Override
            public void onFailure(Throwable error) {
                if(view != null) {
                    view.hideLoadingView();
                }
                if (error == null || TextUtils.isEmpty(error.getMessage())) return;
                ToastUtil2.getInstance().showToast(error.getMessage());
            }
        });
    }

    @Override
    public void deleteInsurant(boolean isLongInsurance, String id) {
        if(view != null)
            view.showLoadingView();
        // The server's string result is ignored and success only calls delInsurantSuccess, so the
        // view has to know which insurant it asked to remove.
        subscribe(model.deleteInsurant(isLongInsurance,id), new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                onInsurantDeleted(s);
            }

            void onInsurantDeleted(String data){
                if(view == null)return;
                view.hideLoadingView();
                view.delInsurantSuccess();
            }
            @Override
            public void onFailure(Throwable error) {
                if(view != null)
                    view.hideLoadingView();
                if (error == null || TextUtils.isEmpty(error.getMessage())) return;
                ToastUtil2.getInstance().showToast(error.getMessage());
            }
        });
    }



}
