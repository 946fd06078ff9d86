/*
 * Copies the orderNo and policyNo string extras from the target activity's launching Intent into
 * its matching fields during ARouter injection, so the activity can pass them on when it loads the
 * payment history.
 */
package com.pa.health.insurance.orderdetail.paymentlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InsurancePayHistoryActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if the target is not an InsurancePayHistoryActivity.
        InsurancePayHistoryActivity mShuffleActivity = (InsurancePayHistoryActivity) target;
        mShuffleActivity.orderNo = mShuffleActivity.getIntent().getStringExtra("orderNo");
        mShuffleActivity.policyNo = mShuffleActivity.getIntent().getStringExtra("policyNo");

    }
}
