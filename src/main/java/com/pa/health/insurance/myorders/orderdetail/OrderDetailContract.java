/*
 * Declares two contracts for the order detail screen. The renewal side has three parts. A model
 * issues order-detail, renewal-bank-account and service-contract requests. A presenter drives
 * those requests and also loads a renewal plan. A view receives each result, progress toggles and
 * errors. The renewal-URL side is a smaller model, presenter and view trio that fetches one link
 * by policy number and system code.
 */
package com.pa.health.insurance.myorders.orderdetail;

import com.pa.health.insurance.bean.AutoRenewalBankAccountBean;
import com.pa.health.insurance.bean.OrderDetailInfo;
import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.pa.health.insurance.bean.ServiceElecContrBean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.cylevo.callback.BaseCallback;

public class OrderDetailContract {
    public interface RenewalModel {
        void requestOrderDetail(String policyId, String policyNo, String subPolicyNo,String orderNo, BaseCallback callback);

        void requestRenewalBankAccount(String policyNo, BaseCallback callback);
        void requestServiceElecContr(String policyNo, String policyId, BaseCallback callback);
    }

    public interface RenewalPresenter {
        void loadOrderDetail(String policyId, String policyNo, String subPolicyNo,String orderNo);
        void loadRenewalPlan(String policyId, String policyNo);
        void loadRenewalBankAccount(String policyId);
        void loadServiceElecContr(String policyNo,String policyId);
    }

    public interface OrderDetailView {
        /**
         * Called with the parsed order detail on success.
         */
        void refreshOderDetailInfo(OrderDetailInfo orderDetailInfo);

        /**
         * Order-detail failures come here, separate from setHttpException, which the other
         * requests use.
         */
        void setDetailHttpException(String errorMsg);
        void setHttpException(String errorMsg);


        void showProgress();

        void hideProgress();

        /**
         * Receives the renewal-plan reply together with the policy number and id taken from it.
         */
        void renewalPlanMultiple(StandardGroupRenewalInfo groupRenewalInfo,
                             String policyNo, String policyId);

        void setRenewalAccountInfo(AutoRenewalBankAccountBean bean);

        void gotoElecContrPage(ServiceElecContrBean serviceElecContrBean);
        }

    public interface RenewalUrlModel {
        void requestRenewalUrl(String policyNo, String sysCode, BaseCallback callback);
    }

    public interface RenewalUrlPresenter {
        void loadRenewalUrl(String policyNo, String sysCode);
    }

    public interface RenewalUrlView {
        void queryRenewalUrlSuccessfully(RenewalJumpToH5Bean renewalJumpToH5Bean);
        void showProgress();
        void hideProgress();

        void setHttpException(String errorMsg);
    }
}
