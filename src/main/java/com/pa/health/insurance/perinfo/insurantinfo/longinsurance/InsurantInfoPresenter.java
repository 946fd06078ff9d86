/*
 * Connects the insurant edit screen to the remote client: each public call forwards the user id,
 * access token and form values to InsurantInfoContract.InsurantApi and routes the reply back to
 * the view. Birthdays cross this boundary scaled by 1000: they are divided before a request and
 * multiplied after a reply. Query, update and add show progress before the request and hide it on
 * both success and error, while initInsurant shows none. Success results are tagged 0 for query, 1
 * for update and 2 for add, and the view uses the tag to decide whether to refill the form or
 * close.
 */
package com.pa.health.insurance.perinfo.insurantinfo.longinsurance;

import android.content.Context;

import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.perinfo.insurantinfo.generalinsurance.InsurantInfoContract;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.callback.ObjectCallback;

public class InsurantInfoPresenter implements InsurantInfoContract.InsurantPresenter {

    private InsurantInfoContract.InsurantInfoView view;
    private InsurantInfoContract.InsurantApi api;

    /**
     * The context itself is cast to the view, so it must implement InsurantInfoView or
     * construction throws ClassCastException; the same context also builds the remote client.
     */
    public InsurantInfoPresenter(Context context){
        view = (InsurantInfoContract.InsurantInfoView)context;
        api = new InsurantRemoteClient(context);
    }

    @Override
    public void initInsurant(String systemId, String accessToken) {
        api.initInsurant(systemId, accessToken, new ObjectCallback<InitApplicantInfoResp>(InitApplicantInfoResp.class) {
            @Override
            public void onData(InitApplicantInfoResp resp) throws Exception {
                view.initInsurantInfoSuccess(resp);
            }

            @Override
            public boolean handleError(int code, String msg){
                view.onFailure(code, msg);
                return true;
            }
        });
    }

    @Override
    public void queryInsurant(String systemId, String accessToken, String insurantId) {
        view.showProgress();
        api.queryInsurant(systemId, accessToken, insurantId, new ObjectCallback<Insurant>(Insurant.class) {
            @Override
            public void onData(Insurant bean) throws Exception {
                // Scales the returned birthday by 1000 to match the unit the view works in; if
                // reading or scaling throws, the bean is passed on unscaled instead of aborting
                // the callback.
                try {
                    bean.setInsurantBirthday(bean.getInsurantBirthday() * 1000L);
                }catch (Exception e){}
                // Action 0 marks a plain load, so the view refills the form rather than closing.
                view.insurantInfoSuccess(0, bean);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String msg){
                view.hideProgress();
                view.onFailure(code, msg);
                return true;
            }
        });
    }

    @Override
    public void updateInsurant(String systemId, String accessToken, String insurantId, String name, Integer certifiType, String certifiNumber, String mobile, Integer sex, long birth, String addr, Integer relationship, Integer socialMadicare, String rawBirth1, String cardIobsKey, String taxRegistration, String taxNumber, String birthEnable)  {
        view.showProgress();
        // birth arrives in the view's unit and is divided by 1000 before sending; for example
        // 1500000 becomes 1500, and the reply's birthday is multiplied back below.
        api.updateInsurant(systemId, accessToken, insurantId, name, certifiType, certifiNumber, mobile, sex, birth / 1000, addr, relationship, socialMadicare, rawBirth1, cardIobsKey, taxRegistration, taxNumber, birthEnable, new ObjectCallback<Insurant>(Insurant.class) {
            @Override
            public void onData(Insurant bean) throws Exception {
                try {
                    bean.setInsurantBirthday(bean.getInsurantBirthday() * 1000L);
                }catch (Exception e){}
                view.insurantInfoSuccess(1, bean);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String msg){
                view.hideProgress();
                view.onFailure(code, msg);
                return true;
            }
        });
    }

    @Override
    public void addInsurant(String systemId, String accessToken, final String name, final Integer certifiType, final String certifiNumber, final String mobile, final Integer sex, final long birth, final String addr, final Integer relationship, final Integer socialMadicare, final String rawBirth1, String cardIobsKey, String taxRegistration, String birthEnable) {
        view.showProgress();
        // The response bean is overwritten with the values just submitted, so the view receives
        // what was entered; birth is stored here undivided, already in the view's unit.
        api.addInsurant(systemId, accessToken, name, certifiType, certifiNumber, mobile, sex, birth / 1000, addr, relationship, socialMadicare, rawBirth1, cardIobsKey, taxRegistration, birthEnable, new ObjectCallback<Insurant>(Insurant.class) {
            @Override
            public void onData(Insurant bean) throws Exception {
                bean.setInsurantName(name);
                bean.setInsurantIdType(certifiType);
                bean.setInsurantNo(certifiNumber);
                bean.setInsurantPhone(mobile);
                bean.setInsurantSex(sex);
                bean.setInsurantBirthday(birth);
                bean.setInsurantBirthdayStr(rawBirth1);
                bean.setRelation(relationship);
                bean.setHasSocialSecurity(socialMadicare);
                // addr becomes the integer residence code only when it parses; for a non-numeric
                // or null addr the exception is ignored and the response's own value stays.
                try {
                    bean.setInsurantPermanentResidence(Integer.parseInt(addr));
                }catch (Exception e){}
                view.insurantInfoSuccess(2, bean);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String msg){
                view.hideProgress();
                view.onFailure(code, msg);
                return true;
            }
        });
    }
}
