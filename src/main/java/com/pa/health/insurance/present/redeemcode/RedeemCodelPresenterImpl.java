/*
 * Runs one code redemption. It takes the request from the model and subscribes to it through the
 * base presenter with an observer. The observer forwards either the coupon or the failure message
 * to the view. The model and view are stored in fields here and are also passed to the base class.
 */
package com.pa.health.insurance.present.redeemcode;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RedeemCodelPresenterImpl
    extends BasePresenter<RedeemCodeContract.RedeemCodeModel, RedeemCodeContract.RedeemCodeView>
    implements RedeemCodeContract.RedeemCodePresenter {
    private RedeemCodeContract.RedeemCodeModel model;
    private RedeemCodeContract.RedeemCodeView view;
    private Flowable<TopResponse<RedeemCodeBean>> observable;

    public RedeemCodelPresenterImpl(RedeemCodeContract.RedeemCodeModel model,
        RedeemCodeContract.RedeemCodeView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void redeemCode(String code) {
        // Each call replaces the stored request, so only the latest one stays referenced in this
        // field.
        observable = model.requestExchange(code);
        BaseObserver<RedeemCodeBean> baseObserver = new BaseObserver<RedeemCodeBean>() {
            @Override
            public void onSuccess(RedeemCodeBean response) {
                showCoupon(response);
            }

            public void showCoupon(RedeemCodeBean response) {
                view.setCodeExchangeCoupon(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Only the throwable's message reaches the view, and for some exceptions that
                // message is null.
                view.setHttpException(throwable.getMessage());
            }
        };
        subscribe(observable, baseObserver);
    }
}
