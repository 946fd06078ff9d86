/*
 * MVP interfaces for the credit member query. The model returns the member data as a Flowable. The
 * view receives either the CreditMembersBean or an error message, together with the caller's
 * source and CreditStatueCallback. The presenter adds nothing beyond Presenter.
 */
package com.health.querycreditinfo;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.task.creditstatue.CreditStatueCallback;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.healthmoudle.opencredit.CreditMembersBean;

import io.reactivex.Flowable;

public interface CreditInfoContract {

    interface CreditInfoModel extends BaseModel {
        Flowable<TopResponse<CreditMembersBean>> fetchCreditMembers();
    }

    interface CreditInfoView extends BaseView {
        void showCreditMembers(CreditMembersBean bean, String
                source, CreditStatueCallback callback);

        void showError(String message, CreditStatueCallback callback);
    }

    interface CreditInfoPresenter extends Presenter {

    }
}
