/*
 * Implements InsuranceProvider for the insurance module under an ARouter route. init stores the
 * context. The flow methods pack their arguments into a Bundle and navigate by route to a
 * renewal-reminder or payment-result page. getInsuranceInfo returns the common tracking properties
 * built by TraceBackSensorUtil.
 */
package com.pa.health.insurance.insuranceprovider;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.insurance.payment.bean.PayConfirmBean;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.component.insurance.InsuranceProvider;

@Route(path = "/insurprovider/insur", name = "保险模块")
public class InsuranceProviderImpl implements InsuranceProvider {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void startInsuranceFlow(String policyId, String policyNo, String subPolicyNo, String orderNo,
                                   String resource, String bizSourceCate, String bizSourceType, String bizSourceId) {
        // Each argument goes in under a key equal to its parameter name; null values are stored as
        // null.
        Bundle bundle = new Bundle();
        bundle.putString("policyId", policyId);
        bundle.putString("policyNo", policyNo);
        bundle.putString("subPolicyNo", subPolicyNo);
        bundle.putString("orderNo", orderNo);
        bundle.putString("resource", resource);
        bundle.putString("bizSourceCate", bizSourceCate);
        bundle.putString("bizSourceType", bizSourceType);
        bundle.putString("bizSourceId", bizSourceId);
        ARouter.getInstance().build("/insur/remindRenewal").with(bundle).navigation();
    }

    @Override
    public void submitInsurance(Object orderInfo,
                                Object payConfirm,
                                boolean payStatus,
                                boolean updateStatus) {
        Bundle bundle = new Bundle();
        // The Object parameters are loosely typed; each is added only if it is the expected bean,
        // so a wrong type or null just leaves its key out rather than throwing.
        if (payConfirm instanceof PayConfirmBean) {
            bundle.putSerializable("intent_key_pay_confirm", (PayConfirmBean) payConfirm);
        }
        if (orderInfo instanceof OrderInfo) {
            bundle.putSerializable("intent_key_order_info", (OrderInfo) orderInfo);
        }
        bundle.putBoolean("intent_key_pay_status", payStatus);
        bundle.putBoolean("intent_key_update_status", updateStatus);
        // Set to false on every call from this provider.
        bundle.putBoolean("intent_key_from_new_insurance", false);
        ARouter.getInstance().build("/insur/paymentResult").with(bundle).navigation();

    }

    @Override
    public Object getInsuranceInfo() {
        return TraceBackSensorUtil.buildCommonProperties();
    }
}
