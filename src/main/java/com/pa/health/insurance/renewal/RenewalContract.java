/*
 * Declares the MVP roles for the renewal policy list screen. The presenter's two calls each map to
 * one model fetch, and the outcome of each fetch reaches the view through a matching success or
 * failure callback.
 */
package com.pa.health.insurance.renewal;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.RenewalPolicyListBean;
import com.pa.health.insurance.bean.VerifyNewUser;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RenewalContract {

    /**
     * Each fetch returns a Flowable of TopResponse that wraps the bean.
     */
    interface RenewalModel extends BaseModel {
        /**
         * Takes no arguments; which policies are returned is decided outside this call.
         */
        Flowable<TopResponse<RenewalPolicyListBean>> fetchRenewalPolicyList();

        Flowable<TopResponse<VerifyNewUser>> fetchVerifyNewUser();
    }

    interface RenewalView extends BaseView {
        /**
         * Receives the list bean; the parameter name does not match its type.
         */
        void getRenewalPolicyListSuccess(RenewalPolicyListBean standardOrderDetailInfo);

        void getRenewalPolicyListFails(String msg);

        void verifyNewUserSuccess(VerifyNewUser verifyNewUser);

        /**
         * Receives only error text, not the failed response.
         */
        void verifyNewUserFails(String errMsg);
    }

    interface RenewalPresenter extends Presenter {

        void loadRenewalPolicyList();
        /**
         * Pairs with fetchVerifyNewUser and the two verifyNewUser callbacks.
         */
        void verifyNewUser();

    }

}
