/*
 * Declares the roles for verifying an insurant: loading the verification rule, checking an
 * insurant's name and ID number, and submitting the verification. Model results arrive as
 * Flowables of TopResponse. The view gets the rule through getVerifyRule, a check result through
 * verifySuccess, and failures through onFail or verifyFail.
 */
package com.pa.health.insurance.recognizee.contract;

import android.view.View;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.recognizee.bean.RecognizeeVerifyInfoResp;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface RecognizeeVerifyContract {

    //presenter
    interface RecognizeeVerifyPresenter extends Presenter {

        void onVerifyInfoLoaded(RecognizeeVerifyInfoResp recognizeeVerifyInfoResp);

        void verifyInsurantInfo(String id, String insurantName, String insurantNo);

        void submitVerify(String id, String insurantName, String insurantNo,
                          String memberNo);

        /**
         * Takes the row position, the Insurant, an edit flag and two toast texts. It does not take
         * the policyType that queryInsurantCheck requires.
         */
        void verifyInsurant(int position, Insurant mInsurance,
                            int hasEdit, String toast1, String toast2);

        /**
         * Same three strings in the same order as the model's checkInsurantInfo, so they can be
         * passed straight through.
         */
        void checkInsurantInfo(String insurantNo, String insurantName, String sessionId);
    }

    //model
    interface RecognizeeVerifyModel extends BaseModel {

        Flowable<TopResponse<RecognizeeVerifyInfoResp>> queryVerifyInfo(String id, String insurantName, String insurantNo);

        Flowable<TopResponse<InsurantInfoCheckBean>> queryInsurantCheck(String insurantNo, String insurantName, String policyType,
                                                                    String sessionId);

        Flowable<TopResponse<InsurantInfoCheckBean>> checkInsurantInfo(String insurantNo, String insurantName, String sessionId);
    }

    //view
    interface RecognizeeVerifyView extends BaseView {

        void getVerifyRule(RecognizeeVerifyInfoResp recognizeeVerifyInfoResp);

        void onFail(String msg);

        void verifySuccess(InsurantInfoCheckBean insurantInfoCheckBean);

        void verifyFail(String toast);

        /**
         * A CharSequence lets the explanation carry styled text, and a click handler is passed
         * along with it.
         */
        void showPriceExplain(CharSequence message, View.OnClickListener onClickListener);
    }


}
