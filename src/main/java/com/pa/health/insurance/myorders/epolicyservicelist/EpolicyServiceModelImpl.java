package com.pa.health.insurance.myorders.epolicyservicelist;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * Every request adds the current user token, read at call time. The service list request also adds
 * the current uid.
 */
public class EpolicyServiceModelImpl implements EpolicyServiceContract.EpolicyServiceModel {

    private final InsuranceApi api;

    public EpolicyServiceModelImpl(Context context) {
        // One API client is created per model and reused for all three calls.
        api = ApiClientFactory.create(context);
    }

    /**
     * 查询保单服务
     *
     * @param policyId policyId
     * @param policyNo policyNo
     * @param cb       cb
     */
    @Override
    public void queryServiceList(String policyId, String policyNo, BaseCallback cb) {
        api.queryPolicyServiceList(AppPrefs.getCurrentUid(), policyId, policyNo, AppPrefs.getCurrentUserToken(), cb);
    }

    /**
     * 保单退保可行性查询
     *
     * @param orderNo orderNo
     * @param cb      cb
     */
    @Override
    public void querySurrender(String orderNo, BaseCallback cb) {
        api.checkPolicySurrenderAllowed(orderNo, AppPrefs.getCurrentUserToken(), cb);
    }

    /**
     * 保单退保核对
     *
     * @param policyId    policyId
     * @param serviceType serviceType
     * @param cb          cb
     */
    @Override
    public void checkCertificate(String policyId, String serviceType, BaseCallback cb) {
        api.checkCertificate(policyId, serviceType, AppPrefs.getCurrentUserToken(), cb);
    }
}
