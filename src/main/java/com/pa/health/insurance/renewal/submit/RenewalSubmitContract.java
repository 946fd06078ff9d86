/*
 * Declares the view and model roles for submitting a renewal. The view exposes form state through
 * getters (address, residence change, read confirmation) and receives results through setters,
 * progress toggles and navigation calls. Each model method starts an asynchronous request and
 * reports back only through the BaseCallback it is given, so callers must handle results there
 * rather than on a return value.
 */
package com.pa.health.insurance.renewal.submit;

import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.lib.common.bean.OrderInfo;
import com.cylevo.callback.BaseCallback;

import java.util.ArrayList;
import java.util.List;

public class RenewalSubmitContract {

    /*
     * 提交层
     */
    public interface SubmitView {

        TraceBackSensorParam traceBackSensorParam();

        void showCalcPriceErrDialog();

        /**
         * Returns the form's current value as text, for the submit logic to read.
         */
        String getChangeResidence();

        String getAddress();

        /**
         * Returned as an int rather than a boolean.
         */
        int getRlContactAddressVisible();

        void finish();

        /**
         * source is a boxed Integer, so callers may pass null.
         */
        void setPolicyHolder(String policyHolderHave,String ph,String phoneNumber,Integer source);

        void setHasReadImageView(boolean readImage);

        void setInsuredPerson(List<Insurant> insurantList);

        void setGroupModelView();

        void setRenewalGroupView();

        void setPolicyHolderHave();

        void onFailure(String message);

        /**
         * Called with the order built by a successful submission, to move on to payment.
         */
        void gotoPaymentActivity(OrderInfo orderInfo);

        void showProgress();

        void hideProgress();

        void setTopWidget(String shareIcon, String shareMessage, String shareTitle, String shareUrl);

        /**
         * Passes the current insured list, a count and the group renewal info, together with a
         * separate list of insured persons who exceed it.
         */
        void gotoInsurantActivity(ArrayList<Insurant> listPerson, int insuranceNumber, StandardGroupRenewalInfo standardGroupRenewalInfo, ArrayList<Insurant> exceedInsurantList);

        /**
         * The total arrives already formatted as text.
         */
        void setCalcPriceMoney(String totalPrice);

        /**
         * Reports whether the read confirmation is set, which the submit path checks.
         */
        boolean hasRead();

        void scrollPageToBottom();

        void setSharePremium(boolean isShowAwardLayout, boolean premiumResolve);
    }

    /**
     * Every method returns void; results arrive only through the supplied callback.
     */
    public interface SubmitModel {

        /*
         * 续保校验接口
         */
        void submitRenewalCheck(String appkey, String orderno, BaseCallback callback);

        /*
         * 续保接口
         */
        void submitRenewalFull(String appkey, String orderno, String birthdate, String thirdUserid, String renewalBefore, String persionNo, String transferOrderNo, String paid, String paychannelCode, String paycustCode, String transAmount, int premium, String riskmobile, String riskcode, String riskName, String productcode, String source, BaseCallback callback);

        /*
         * 续保提交退款明细
         */
        void submitRenewalDetails(String orderNo, String batchNo, String transAmount, String transNo, String payCode, String payCustCode, int isAllAmount, String isRegular, int isBankTransfer, String cardOrAccHolder, String productcode, BaseCallback callback);
    }
}
