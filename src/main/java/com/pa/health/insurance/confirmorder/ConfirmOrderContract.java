/*
 * Groups the confirm-order screen's contract. The view gets progress, results and errors back, the
 * presenter takes the user's choices as plain arguments, OrderRemote describes the network calls
 * with one BaseCallback each, and OrderRequest carries the fields of one order. OrderRequest's
 * fields follow submitOrder's parameters one for one in the same order, with sdkAmount standing
 * for sdk_amount, so a request can be handed on by reading its getters in declaration order. The
 * presenter's calcPrice and validateDuty take different parameter lists from the remote calls of
 * the same name.
 */
package com.pa.health.insurance.confirmorder;

import com.pa.health.insurance.bean.CalcPriceNew;
import com.pa.health.insurance.bean.InsuranceCalcGenerateBean;
import com.pa.health.insurance.bean.InsuranceValidateDutyBean;
import com.pa.health.lib.common.bean.OrderInfo;
import com.cylevo.callback.BaseCallback;

/**
 * 确认订单页: the screen, its presenter, the order requests and the order to be placed.
 */
public class ConfirmOrderContract {

    /**
     * The presenter reports back through these callbacks; each request has its own success call
     * and its own error call.
     */
    public interface ConfirmOrderView {
        void showProgress();

        void hideProgress();

        void generateOrderSuccess(OrderInfo orderInfo);

        void setHttpException(String message);

        /**
         * In the view this receives the calculated price; the presenter method with the same name
         * is the request.
         */
        void calcPrice(CalcPriceNew calcPrice);

        void setCalcPriceException(String message);

        void validateInsuranceDuty(InsuranceValidateDutyBean validateDutyBean);

        /**
         * Unlike the other error callbacks, the duty check's failure carries no message.
         */
        void validateInsuranceDutyException();

        /**
         * Success callback of validateIdentify. It receives the nested ValidateIdentifyBean of
         * InsuranceCalcGenerateBean.
         */
        void getUserValidateIdentifySuccess(InsuranceCalcGenerateBean.ValidateIdentifyBean validateIdentify);
    }

    public interface ConfirmOrderPresenter {
        /**
         * A null request places the last order again.
         */
        void generateOrder(OrderRequest req);

        /**
         * Takes ten arguments. The remote calcPrice has the same first nine, then
         * businessValidCode instead of blackCategory, plus the callback.
         */
        void calcPrice(String positionId, String planId, int insuranceDuration, int insuranceRegion, String containsYellow,
                       String beginDate, String mobileNumber, String identityCard, String customerName, String blackCategory);

        /**
         * Takes positionId, planId, mobileNumber and identityCard, while the remote validateDuty
         * asks for planCode, productCode, insuranceDuration and insuranceRegion.
         */
        void validateDuty(String positionId, String planId, String mobileNumber, String identityCard);

        /**
         * The only presenter call whose arguments match its remote call exactly, apart from the
         * callback.
         */
        void validateIdentify(String certId, String blackCategory);
    }

    /**
     * The order calls of InsuranceApi; each argument goes to the api method at the same position.
     */
    public interface OrderRemote {
        /**
         * Takes twenty-four values and a callback. totalFee is the only number; sdk_amount and
         * discountAmount travel as strings. insuranceDuration and insuranceRegion are strings here
         * but ints in calcPrice.
         */
        void submitOrder(String authSource, String businessValidCode, String productId, String planId,
                         String planName, String companyId, String companyName, String insuranceDuration, String insuranceRegion,
                         String insuredMerchant, String insuredTerritory, double totalFee, String productName, String payMerchant,
                         String payType, String channelCode, String channelMerchant, String planCode, String planDesc,
                         String productCode, String method, String paymentInstId, String sdk_amount, String discountAmount,
                         BaseCallback callback);

        void calcPrice(String positionId, String planId, int insuranceDuration, int insuranceRegion, String containsYellow,
                       String beginDate, String mobileNumber, String identityCard, String customerName,
                       String businessValidCode, BaseCallback callback);

        /**
         * Duration and region are strings here, as in submitOrder.
         */
        void validateDuty(String planCode, String productCode, String insuranceDuration, String insuranceRegion,
                          BaseCallback callback);

        void validateIdentify(String certId, String blackCategory, BaseCallback callback);
    }

    /**
     * The order to be placed, in the order of InsuranceApi.placeOrder: insurants, insuranceId,
     * planId, period, orderType, paymentMoney, shareCoverage, insuranceScheme, uwMedicalId,
     * undwrtDecideType, outChannelOrderId, addMoney, addPremiumRate, awakeInfo, payMode,
     * autoRenewal, payChannel, payChannelId, discount, originalPrice, insurancePriceInfos,
     * activityChannelCode, traceablePoint and residenceInfo.
     */
    public static class OrderRequest {
        /**
         * All fields are final and only the constructor sets them, so a request does not change
         * after it is built.
         */
        private final String authSource;
        private final String businessValidCode;
        private final String productId;
        private final String planId;
        private final String planName;
        private final String companyId;
        private final String companyName;
        private final String insuranceDuration;
        private final String insuranceRegion;
        private final String insuredMerchant;
        private final String insuredTerritory;
        /**
         * The only primitive field, so unlike the strings it can never be null. The constructor
         * checks none of its arguments.
         */
        private final double totalFee;
        private final String productName;
        private final String payMerchant;
        private final String payType;
        private final String channelCode;
        private final String channelMerchant;
        private final String planCode;
        private final String planDesc;
        private final String productCode;
        private final String method;
        private final String paymentInstId;
        /**
         * Named sdkAmount here but sdk_amount in submitOrder. It is a string, so its number format
         * is whatever the caller passes.
         */
        private final String sdkAmount;
        private final String discountAmount;

        /**
         * The arguments are positional and mostly String, so swapping two of them still compiles.
         * Keep the order identical to submitOrder's.
         */
        public OrderRequest(String authSource, String businessValidCode, String productId, String planId,
                            String planName, String companyId, String companyName, String insuranceDuration,
                            String insuranceRegion, String insuredMerchant, String insuredTerritory, double totalFee,
                            String productName, String payMerchant, String payType, String channelCode,
                            String channelMerchant, String planCode, String planDesc, String productCode,
                            String method, String paymentInstId, String sdkAmount, String discountAmount) {
            this.authSource = authSource;
            this.businessValidCode = businessValidCode;
            this.productId = productId;
            this.planId = planId;
            this.planName = planName;
            this.companyId = companyId;
            this.companyName = companyName;
            this.insuranceDuration = insuranceDuration;
            this.insuranceRegion = insuranceRegion;
            this.insuredMerchant = insuredMerchant;
            this.insuredTerritory = insuredTerritory;
            this.totalFee = totalFee;
            this.productName = productName;
            this.payMerchant = payMerchant;
            this.payType = payType;
            this.channelCode = channelCode;
            this.channelMerchant = channelMerchant;
            this.planCode = planCode;
            this.planDesc = planDesc;
            this.productCode = productCode;
            this.method = method;
            this.paymentInstId = paymentInstId;
            this.sdkAmount = sdkAmount;
            this.discountAmount = discountAmount;
        }

        public String getAuthSource() {
            return authSource;
        }

        public String getBusinessValidCode() {
            return businessValidCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getInsuranceDuration() {
            return insuranceDuration;
        }

        public String getInsuranceRegion() {
            return insuranceRegion;
        }

        public String getInsuredMerchant() {
            return insuredMerchant;
        }

        public String getInsuredTerritory() {
            return insuredTerritory;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public String getProductName() {
            return productName;
        }

        public String getPayMerchant() {
            return payMerchant;
        }

        public String getPayType() {
            return payType;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getChannelMerchant() {
            return channelMerchant;
        }

        public String getPlanCode() {
            return planCode;
        }

        public String getPlanDesc() {
            return planDesc;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getMethod() {
            return method;
        }

        public String getPaymentInstId() {
            return paymentInstId;
        }

        public String getSdkAmount() {
            return sdkAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }
    }
}
