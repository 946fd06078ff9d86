/*
 * Defines the direct-pay validation roles. The API returns a Flowable of a wrapped
 * DirectPayValidateInfo. The view receives either the validated policy item with its result or an
 * error message. The presenter interface adds nothing to Presenter, and validation itself is
 * declared only on the implementation.
 */
package com.pa.health.comp.service.apply;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.DirectPayValidateInfo;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ValidateDirectPayContract {

    /**
     * Declared without public, so only code in this package can refer to this interface.
     */
    interface ValidateDirectPayApi extends BaseModel {
        Flowable<TopResponse<DirectPayValidateInfo>> validateDirectPay(String caseNo, String clientNo, String subPolicyNo);
    }

    public interface ValidateDirectPayPresenter extends Presenter {

    }

    public interface ValidateDirectPayView extends BaseView {
        /**
         * The policy item the request was made for comes back with the result, so the view needs
         * no state of its own to match them.
         */
        void onValidateSuccess(PreAuthorizePolicyList.ContentBean content, DirectPayValidateInfo validateInfo);
        void onValidateFailed(String errMsg);
    }

}
