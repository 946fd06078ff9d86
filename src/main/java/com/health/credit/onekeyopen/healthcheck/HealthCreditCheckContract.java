/*
 * Defines repository, presenter and view for the credit check: the presenter's checkHealthCredit
 * subscribes to fetchCheck, and the outcome reaches the view either as showCheckResult with the
 * bean or as showCheckError with a message.
 */
package com.health.credit.onekeyopen.healthcheck;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.HealthCreditOpenCheckBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class HealthCreditCheckContract {

    public  interface HealthCreditCheckRepository extends BaseModel{
        Flowable<TopResponse<HealthCreditOpenCheckBean>> fetchCheck();
    }

    public interface HealthCreditCheckPresenter extends Presenter {

        void checkHealthCredit();

    }

    public  interface HealthCreditCheckView extends BaseView{

        void showCheckResult(HealthCreditOpenCheckBean bean);
        void showCheckError(String error);
    }
}
