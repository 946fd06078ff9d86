/*
 * Copies the policyId, policyNo and type string extras and the flag int extra from the target
 * PolicyHolderActivity's Intent into its fields during ARouter injection.
 */
package com.pa.health.insurance.orderdetail.policyholder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PolicyHolderActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PolicyHolderActivity mShuffleActivity = (PolicyHolderActivity) target;
        mShuffleActivity.policyId = mShuffleActivity.getIntent().getStringExtra("policyId");
        mShuffleActivity.policyNo = mShuffleActivity.getIntent().getStringExtra("policyNo");
        mShuffleActivity.type = mShuffleActivity.getIntent().getStringExtra("type");
        // The field's current value serves as the default. When no "flag" extra is present, flag
        // keeps its value, which is 0 unless set earlier, and the screen then uses the personal
        // layout.
        mShuffleActivity.flag = mShuffleActivity.getIntent().getIntExtra("flag", mShuffleActivity.flag);
    }
}
