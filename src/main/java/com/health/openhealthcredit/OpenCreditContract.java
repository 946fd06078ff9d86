/*
 * MVP contract for the open-credit flow: the presenter fetches by mobile phone or submits the
 * phone plus two more values, the model returns each request as a Flowable of TopResponse wrapping
 * OpenCreditBean, and the view shows the bean, a success flag with its bean, error text or a
 * message.
 */
package com.health.openhealthcredit;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.OpenCreditBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

interface OpenCreditContract {


    interface OpenCreditPresenter extends Presenter {

        void fetchOpenCredit(String mobilePhone);

        void submitOpenCredit(String mobilePhone,String mAddUserCname,String mAddIdNo);

    }

    interface OpenCreditModel extends BaseModel {

        Flowable<TopResponse<OpenCreditBean>> requestOpenCredit(String mobilePhone);

        Flowable<TopResponse<OpenCreditBean>> requestOpenCreditSubmit(String mobilePhone,String vplusNo,String idNo);


    }


    interface OpenCreditView extends BaseView {

        void showOpenCredit(OpenCreditBean bean);

        void showOpenCreditResult(boolean isSuccess,OpenCreditBean openCreditBean);

        void showError(String errorText);

        void showMessage(String message);

    }
}
