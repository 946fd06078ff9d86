/*
 * Declares the redeem-code contract: the presenter's exchangeCode takes a code string, the model
 * turns it into a request stream, and the view receives either the redeemed coupon or an error
 * message.
 */
package com.pa.health.usercenter.integralmall.couponlist.redeemcode;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface RedeemCodeContract {

    interface RedeemCodeView extends BaseView {
        /**
         * Called with the failure's message text, which can be null for exceptions that carry no
         * message.
         */
        void setHttpException(String message);

        void setCodeExchangeCoupon(RedeemCodeBean redeemCodeBean);
    }

    interface RedeemCodePresenter extends Presenter{
       void exchangeCode(String code);
    }

    interface RedeemCodeModel extends BaseModel{
        Flowable<TopResponse<RedeemCodeBean>> requestRedeemCode(String code);
    }
}
