/*
 * Declares the model, presenter and view roles for redeeming a code. The presenter passes the code
 * to the model's request. The view then receives either the redeemed coupon or an error message.
 */
package com.pa.health.insurance.present.redeemcode;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 兑换券
 *
 */
public interface RedeemCodeContract {

    interface RedeemCodeModel extends BaseModel {
        Flowable<TopResponse<RedeemCodeBean>> requestExchange(String code);
    }

    interface RedeemCodePresenter extends Presenter{
        void redeemCode(String code);

    }

    interface RedeemCodeView extends BaseView {
        void setCodeExchangeCoupon(RedeemCodeBean response);

        void setHttpException(String message);
    }
}
