/*
 * Declares the roles for looking up one recognizee's information by name, ID number and phone. The
 * presenter and model take the same three strings in the same order. The view receives either the
 * RecognizeeInfoResp or an error message.
 */
package com.pa.health.insurance.recognizee.contract;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.recognizee.bean.RecognizeeInfoResp;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface RecognizeeDetailContract {

    //presenter
    interface RecognizeeDetailPresenter extends Presenter {

        void loadRecognizeeInfo(String insurantName, String insurantNo, String insurantPhone);
    }

    //model
    interface RecognizeeDetailModel extends BaseModel {

        Flowable<TopResponse<RecognizeeInfoResp>> queryRecognizeeInfo(String insurantName, String insurantNo, String insurantPhone);
    }

    //view
    interface RecognizeeDetailView extends BaseView {

        void showRecognizeeInfo(RecognizeeInfoResp recognizeeInfoResp);

        void showError(String msg);
    }


}
