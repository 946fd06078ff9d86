/*
 * Adapts the presenter's order calls to InsuranceApi and adds the current user's credentials to
 * each request. submitOrder reads the user id and access token from the login held by
 * InsuranceCallbackFacade at the moment of the call. The other three calls take the user id and
 * token from AppPrefs instead. validateIdentify is the only call sent through calcClient; all
 * others go through orderClient. The caller's callback is passed through unchanged, so parsing and
 * error handling stay with the presenter.
 */
package com.pa.health.insurance.confirmorder;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.lib.common.bean.Login;
import com.cylevo.callback.BaseCallback;

public class OrderRemoteImpl implements ConfirmOrderContract.OrderRemote {
    /**
     * Two separate InsuranceApi instances are built from the same context; nothing shown shares
     * state between them.
     */
    private InsuranceApi orderClient = null;//提交订单
    private InsuranceApi calcClient = null;

    public OrderRemoteImpl(Context context){
        orderClient = new InsuranceApi(context);
        calcClient = new InsuranceApi(context);
    }

    @Override
    public void submitOrder(String authSource, String businessValidCode, String productId, String planId,
                            String planName, String companyId, String companyName, String insuranceDuration, String insuranceRegion,
                            String insuredMerchant, String insuredTerritory, double totalFee, String productName, String payMerchant,
                            String payType, String channelCode, String channelMerchant, String planCode, String planDesc,
                            String productCode, String method, String paymentInstId, String sdk_amount, String discountAmount, BaseCallback callback){
        // The login is read fresh on every submit and dereferenced without a check, so a submit
        // needs a logged-in user to get past the next call.
        Login loginBean = InsuranceCallbackFacade.getLogin();
        // The user id and access token are inserted between productCode and method; the rest keep
        // the caller's order.
        orderClient.placeOrder(authSource, businessValidCode, productId, planId, planName,
                companyId, companyName, insuranceDuration, insuranceRegion, insuredMerchant,
                insuredTerritory, totalFee, productName, payMerchant, payType,
                channelCode, channelMerchant, planCode, planDesc, productCode,loginBean.getUserId(),loginBean.getAccessToken(),method,paymentInstId,sdk_amount,discountAmount, callback);

    }

    @Override
    public void calcPrice(String positionId, String planId, int insuranceDuration, int insuranceRegion, String containsYellow, String beginDate,
                             String mobileNumber, String identityCard, String customerName, String businessValidCode, BaseCallback callback){
        // The stored user token is added just before businessValidCode; everything else is
        // forwarded in order.
        orderClient.premiumCalculation(positionId,planId,insuranceDuration,insuranceRegion,containsYellow,beginDate,
        mobileNumber,identityCard,customerName, AppPrefs.getCurrentUserToken(),businessValidCode,callback);
    }

    @Override
    public void validateDuty(String planCode, String productCode, String insuranceDuration, String insuranceRegion, BaseCallback callback){
        // The stored user id is inserted after the second value and the user token just before the
        // callback.
        orderClient.validateInsurantsDuty(planCode, productCode, AppPrefs.getCurrentUid(), insuranceDuration, insuranceRegion, AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void validateIdentify(String certId,String blackCategory,BaseCallback callback){
        // The stored user id and token follow the certificate id and category.
        calcClient.getUserValidateIdentify(certId,blackCategory, AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }
}
