/*
 * Declares the roles for loading applicant info and for querying, adding, updating and deleting
 * one insurant. Every insurant call takes an isPartner flag as its first argument, and each model
 * call returns a Flowable of TopResponse. The view receives the applicant info, an insurant
 * together with an int status, a bare delete notice, or an error message.
 */
package com.pa.health.insurance.recognizee.contract;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.InitApplicantInfoResp;

import io.reactivex.Flowable;

public interface RecognizeeInfoContract {

    //presenter
    interface RecognizeeInfoPresenter2 extends Presenter {
        void loadApplicantInfo();

        /**
         * The presenter names the id insurantId while the model calls it id. In both it is the
         * first string after isPartner.
         */
        void queryInsurant(boolean isPartner, String insurantId);

        /**
         * update takes the insurant's id first and its encrypted number before isAuth, so the two
         * calls are not interchangeable.
         */
        void addInsurant(boolean isPartner, String insurantName, Integer relation, Integer insurantIdType, String insurantNo, long insurantBirthday, String insurantBirthdayStr, Integer insurantSex,
                         Integer hasSocialSecurity, String insurantPhone, String insurantPermanentResidence, String idCardIobsKey, String taxType, String isAuth);
        /**
         * The arguments are matched by position, so keep this list in the model's order.
         */
        void updateInsurant(boolean isPartner, String insurantId, String insurantName, Integer relation, Integer insurantIdType, String insurantNo, long insurantBirthday, String insurantBirthdayStr,
                          Integer insurantSex, Integer hasSocialSecurity, String insurantPhone, String insurantPermanentResidence, String idCardIobsKey, String taxType, String insurantNoEncry, String isAuth);

        void deleteInsurant(boolean isPartner, String insurantId);//删除被保人
    }

    //model
    interface RecognizeeInfoModel extends BaseModel {

        /**
         * Each model method returns Flowable of TopResponse and follows its presenter counterpart's
         * parameter order.
         */
        Flowable<TopResponse<InitApplicantInfoResp>> loadApplicantInfo();
        Flowable<TopResponse<Insurant>> queryInsurant(boolean isPartner, String id);
        /**
         * The birthday goes in twice, once as a long and once as a string, so both values have to
         * be supplied on every add and update.
         */
        Flowable<TopResponse<Insurant>> addInsurant(boolean isPartner, String insurantName, Integer relation, Integer insurantIdType, String insurantNo, long insurantBirthday, String insurantBirthdayStr, Integer insurantSex,
                                                Integer hasSocialSecurity, String insurantPhone, String insurantPermanentResidence, String idCardIobsKey, String taxType, String isAuth);
        /**
         * From insurantName through taxType, add and update take the same fields in the same
         * order. Update also takes insurantId before them and insurantNoEncry between taxType and
         * isAuth.
         */
        Flowable<TopResponse<Insurant>> updateInsurant(boolean isPartner, String insurantId, String insurantName, Integer relation, Integer insurantIdType, String insurantNo, long insurantBirthday, String insurantBirthdayStr,
                                                  Integer insurantSex, Integer hasSocialSecurity, String insurantPhone, String insurantPermanentResidence, String idCardIobsKey, String taxType, String insurantNoEncry, String isAuth);
        /**
         * Delete yields only a string payload, and the view's delInsurantSuccess takes no
         * arguments.
         */
        Flowable<TopResponse<String>> deleteInsurant(boolean isPartner, String id);//删除被保人

    }

    //view
    interface RecognizeeInfoView extends BaseView {
        void initInsurantInfoSuccess(InitApplicantInfoResp initApplicantInfoResp);
        /**
         * The status travels with the insurant, so this single callback can carry the results of
         * query, add and update.
         */
        void insurantInfoSuccess(int status, Insurant insurant);
        void delInsurantSuccess();
        void showError(String msg);
    }


}
