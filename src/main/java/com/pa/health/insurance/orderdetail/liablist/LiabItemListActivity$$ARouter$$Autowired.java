/*
 * Fills LiabItemListActivity's routed fields from its launching Intent when ARouter injects it.
 * subPolicyNo and customerNo become null if their extras are missing. groupFlag keeps its current
 * value when "flag" is absent, which is 0 since the field has no initializer.
 */
package com.pa.health.insurance.orderdetail.liablist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiabItemListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LiabItemListActivity substitute = (LiabItemListActivity)target;
        substitute.subPolicyNo = substitute.getIntent().getStringExtra("subPolicyNo");
        substitute.customerNo = substitute.getIntent().getStringExtra("customerNo");
        substitute.groupFlag = substitute.getIntent().getIntExtra("flag", substitute.groupFlag);
    }
}
