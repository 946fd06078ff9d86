/*
 * A presenter for the confirm-order screen that forwards each screen request to the remote order
 * service and sends the asynchronous result back to the same screen. The context passed in must
 * also be the screen, because it is cast to the view interface, and the same context builds the
 * remote service. Each of the four operations shows progress first and hides it in both the
 * success and the error callback. On success the result goes to the view before progress is
 * hidden. generateOrder remembers the last non-null request, so calling it again with null
 * resubmits that request.
 */
package com.pa.health.insurance.confirmorder;

import android.content.Context;

import com.pa.health.insurance.bean.CalcPriceNew;
import com.pa.health.insurance.bean.InsuranceCalcGenerateBean;
import com.pa.health.insurance.bean.InsuranceValidateDutyBean;
import com.pa.health.lib.common.bean.OrderInfo;
import com.cylevo.callback.ObjectCallback;

/**
 * 类描述：确认订单页
 */
public class ConfirmOrderPresenterImpl implements ConfirmOrderContract.ConfirmOrderPresenter {

    private Context context;
    /**
     * Holds the same object as context, cast to the view interface; a context that does not
     * implement it fails with ClassCastException in the constructor.
     */
    private ConfirmOrderContract.ConfirmOrderView view;
    private ConfirmOrderContract.OrderRemote orderService;
    /**
     * The last non-null request given to generateOrder, kept so that a later null argument can
     * resubmit it; it stays null until the first non-null call.
     */
    private ConfirmOrderContract.OrderRequest orderRequest;

    /**
     * The view and the service both come from the one context, so the screen that creates this
     * presenter is both the caller and the receiver of results.
     */
    public ConfirmOrderPresenterImpl(Context context) {
        this.context = context;
        this.view = (ConfirmOrderContract.ConfirmOrderView) context;
        this.orderService = new OrderRemoteImpl(context);
    }

    @Override
    public void generateOrder(ConfirmOrderContract.OrderRequest req) {
        /**
         * 生成订单逻辑
         * 1、service提交orderRequest
         */
        this.view.showProgress();
        // Picks the request to send: a non-null argument is used and also stored, a null argument
        // reuses the stored one; null before any stored request ends in a NullPointerException on
        // the first getter.
        final ConfirmOrderContract.OrderRequest orderRequest;
        if (req == null){
            orderRequest = this.orderRequest;
        }else {
            orderRequest = req;
            this.orderRequest = req;
        }
        // The request is flattened into 24 positional values plus the callback, in the exact order
        // of OrderRemote.submitOrder; almost all are Strings, so swapping two getters still
        // compiles but sends wrong fields.
        orderService.submitOrder(orderRequest.getAuthSource(), orderRequest.getBusinessValidCode(), orderRequest.getProductId(), orderRequest.getPlanId(),
                orderRequest.getPlanName(), orderRequest.getCompanyId(), orderRequest.getCompanyName(), orderRequest.getInsuranceDuration(), orderRequest.getInsuranceRegion(),
                orderRequest.getInsuredMerchant(), orderRequest.getInsuredTerritory(), orderRequest.getTotalFee(), orderRequest.getProductName(), orderRequest.getPayMerchant(),
                orderRequest.getPayType(), orderRequest.getChannelCode(), orderRequest.getChannelMerchant(), orderRequest.getPlanCode(), orderRequest.getPlanDesc(),
                orderRequest.getProductCode(), orderRequest.getMethod(), orderRequest.getPaymentInstId(), orderRequest.getSdkAmount(), orderRequest.getDiscountAmount(), new ObjectCallback<OrderInfo>(OrderInfo.class) {
            @Override
            public void onData(OrderInfo orderInfo) throws Exception {
                // The order result is handed to the view before the progress indicator is hidden.
                view.generateOrderSuccess(orderInfo);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int exception, String message) {
                // Every handleError here hides progress before reporting and returns true.
                view.hideProgress();
                view.setHttpException(message);
                return true;
            }
        });
    }

    @Override
    public void calcPrice(String positionId, String planId, int insuranceDuration, int insuranceRegion, String containsYellow, String beginDate, String mobileNumber, String identityCard,
                          String customerName,String blackCategory) {
        view.showProgress();
        // Arguments pass through unchanged; blackCategory goes in as the tenth value, ahead of the
        // callback.
        orderService.calcPrice(positionId, planId, insuranceDuration, insuranceRegion, containsYellow,
                beginDate, mobileNumber, identityCard, customerName,blackCategory, new ObjectCallback<CalcPriceNew>(CalcPriceNew.class) {
            @Override
            public void onData(CalcPriceNew calcPriceNew) throws Exception {
                view.calcPrice(calcPriceNew);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int exception, String message) {
                view.hideProgress();
                // A price failure is reported twice: once through the price-specific hook and once
                // through the generic HTTP error hook, both with the same message.
                view.setCalcPriceException(message);
                view.setHttpException(message);
                return true;
            }
        });
    }

    @Override
    public void validateDuty(String positionId, String planId, String mobileNumber, String identityCard) {
        view.showProgress();
        orderService.validateDuty(positionId, planId, mobileNumber, identityCard, new ObjectCallback<InsuranceValidateDutyBean>(InsuranceValidateDutyBean.class) {
            @Override
            public void onData(InsuranceValidateDutyBean calcPriceNew) throws Exception {
                view.validateInsuranceDuty(calcPriceNew);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int exception, String message) {
                view.hideProgress();
                // The error message is not passed on; the view only learns that the check failed.
                view.validateInsuranceDutyException();
                return true;
            }
        });
    }

    @Override
    public void validateIdentify(String certId,String blackCategory) {
        view.showProgress();
        orderService.validateIdentify(certId, blackCategory,new ObjectCallback<InsuranceCalcGenerateBean.ValidateIdentifyBean>(InsuranceCalcGenerateBean.ValidateIdentifyBean.class) {
            @Override
            public void onData(InsuranceCalcGenerateBean.ValidateIdentifyBean bean) throws Exception {
                view.getUserValidateIdentifySuccess(bean);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int exception, String message) {
                view.hideProgress();
                // An identity-check failure reuses the duty-check failure hook, so the view cannot
                // tell the two failures apart.
                view.validateInsuranceDutyException();
                return true;
            }
        });
    }

}
