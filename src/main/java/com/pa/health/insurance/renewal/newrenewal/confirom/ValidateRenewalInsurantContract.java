/*
 * Defines the contract for validating a renewal insurant. The presenter's validateInsurant starts
 * a check through the model's Flowable. The view is then told of the outcome through a success
 * callback carrying the result bean or a failure callback carrying the message.
 */
package com.pa.health.insurance.renewal.newrenewal.confirom;

import com.base.mvp.BaseModel;
import com.base.mvp.Presenter;
import com.base.mvp.BaseView;
import com.pa.health.insurance.bean.ValidateRenewalInsurantBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ValidateRenewalInsurantContract {
    /**
     * 校验被保人
     */
    public interface ValidateRenewalInsurantView extends BaseView {
        /**
         * 校验被保人成功
         */
        void validateRenewalInsurantSuccess(ValidateRenewalInsurantBean validateRenewalInsurantBean);

        /**
         * 校验被保人失败
         */
        void validateRenewalInsurantFailed(String message);
    }

    /**
     * Package-private, so only classes in this package can implement or call this model.
     */
    interface ValidateRenewalInsurantModel extends BaseModel {
        /**
         * 校验被保人信息
         */
        Flowable<TopResponse<ValidateRenewalInsurantBean>> validateInsurant(String applicantName,
                                                                         String applicantIdNo, String insurantIdNo);
    }
    public interface ValidateRenewalInsurantPresenter extends Presenter {
        /**
         * 校验被保人信息
         */
        void validateInsurant(String applicantName,
                              String applicantIdNo, String insurantIdNo);
    }
}
