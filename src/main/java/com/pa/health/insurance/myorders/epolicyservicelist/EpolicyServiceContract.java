package com.pa.health.insurance.myorders.epolicyservicelist;

import com.pa.health.insurance.bean.PolicyServiceListInfo;
import com.pa.health.insurance.refund.bean.CheckCertificateResp;
import com.cylevo.callback.BaseCallback;

/**
 * 接口规范
 */
public class EpolicyServiceContract {
    /**
     * The presenter calls hideProgress before every success or error callback.
     */
    public interface EpolicyServiceView {
        void showProgress();

        void hideProgress();

        /**
         * 查询保单服务成功
         */
        void setEpolicyServiceListSuccess(PolicyServiceListInfo result);

        /**
         * 查询失败
         */
        void setHttpException(String msg);

        /**
         * 核对成功
         */
        void onCheckCertifySuccess(CheckCertificateResp result);
    }

    /**
     * Results come back through BaseCallback. Callers pass no user token, because the
     * implementation adds it.
     */
    public interface EpolicyServiceModel {
        /**
         * 查询保单服务
         *
         * @param policyId policyId
         * @param policyNo policyNo
         * @param cb       cb
         */
        void queryServiceList(String policyId, String policyNo, BaseCallback cb);

        /**
         * 保单退保可行性查询
         *
         * @param orderNo orderNo
         * @param cb      cb
         */
        void querySurrender(String orderNo, BaseCallback cb);

        /**
         * 保单退保核对
         *
         * @param policyId    policyId
         * @param serviceType serviceType
         * @param cb          cb
         */
        void checkCertificate(String policyId, String serviceType, BaseCallback cb);
    }

    /**
     * The surrender flow is checkCertificate, then onCheckCertifySuccess with status "1", then
     * requestSurrender.
     */
    public interface EpolicyServicePresenter {
        /**
         * 获取保单服务list
         */
        void loadServiceList(String policyId, String policyNo);

        /**
         * 获取保单退保信息
         */
        void requestSurrender(String orderNo);

        /**
         * 退保核对
         *
         * @param policyId    policyId
         * @param serviceType serviceType
         */
        void checkCertificate(String policyId, String serviceType);
    }
}
