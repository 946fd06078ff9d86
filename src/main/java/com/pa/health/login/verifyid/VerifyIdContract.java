/*
 * Declares identity check roles: the presenter takes an id string, the model returns a Flowable of
 * TopResponse holding a VerifyIdBean, and the view gets the bean or a failure message.
 */
package com.pa.health.login.verifyid;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface VerifyIdContract {
    interface VerifyIdView extends BaseView {
        void onVerifySuccess(VerifyIdBean response);

        void onVerifyFailure(String msg);
    }

    interface VerifyIdPresenter extends Presenter {
        void verifyId(String id);
    }

    interface VerifyIdModel extends BaseModel {
        Flowable<TopResponse<VerifyIdBean>> requestVerifyId(String id);
    }
}
