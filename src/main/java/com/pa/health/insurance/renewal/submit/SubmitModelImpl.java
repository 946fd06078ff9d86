/*
 * Sends renewal submit requests through an InsuranceApi obtained from ApiClientFactory at
 * construction. Each method forwards its arguments to one API call and hands over the caller's
 * callback. Where the API needs more than the contract supplies, the method reads the current uid
 * and token from AppPrefs at call time, so the user logged in at that moment is used.
 */
package com.pa.health.insurance.renewal.submit;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * Model 实现层
 */

public class SubmitModelImpl implements RenewalSubmitContract.SubmitModel {

    private InsuranceApi apiService = null;

    public SubmitModelImpl(Context context) {
        // Every method below uses this instance, so it must be set before any submit call.
        apiService = ApiClientFactory.getInsuranceApi(context);
    }

    /*
     * 续保校验接口
     */
    @Override
    public void submitRenewalCheck(String appkey, String orderno, BaseCallback callback) {
        // Adds the current uid and user token from AppPrefs after the caller's two arguments.
        apiService.queryGroupRenewalPolicyInfo(appkey, orderno, AppPrefs.getCurrentUid(),  AppPrefs.getCurrentUserToken(),callback);
    }

    /*
     * 续保接口
     */
    @Override
    public void submitRenewalFull(String appkey, String orderno, String birthdate, String thirdUserid, String renewalBefore, String persionNo, String transferOrderNo, String paid, String paychannelCode, String paycustCode, String transAmount, int premium, String riskmobile, String riskcode, String riskName, String productcode, String source, BaseCallback callback) {
        // Passes all caller arguments, premium included as an int, in the same order as the
        // contract, with no extra user data added.
        apiService.generateGroupRenewOrder(appkey, orderno, birthdate, thirdUserid, renewalBefore, persionNo, transferOrderNo, paid, paychannelCode, paycustCode, transAmount, premium, riskmobile, riskcode, riskName, productcode, source, callback);
    }

    /*
     * 续保提交退款明细
     */
    @Override
    public void submitRenewalDetails(String orderNo, String batchNo, String transAmount, String transNo, String payCode, String payCustCode, int isAllAmount, String isRegular, int isBankTransfer, String cardOrAccHolder, String productcode, BaseCallback callback) {
        // The token from AppPrefs goes in just before the callback, after cardOrAccHolder.
        apiService.calcGroupRenewalPolicy(orderNo, batchNo, transAmount, transNo, payCode,payCustCode, isAllAmount,  isRegular, isBankTransfer, cardOrAccHolder, AppPrefs.getCurrentUserToken(),callback);
    }
}
