/*
 * Implements ARouter's ISyringe injection for PreClaimsArrearsListActivity. inject casts the
 * target to that activity, so any other target type fails with a ClassCastException. It then
 * copies the intent's "docuno" string extra into caseNumber.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreClaimsArrearsListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PreClaimsArrearsListActivity preClaimsArrearsListActivity = (PreClaimsArrearsListActivity) target;
        preClaimsArrearsListActivity.caseNumber = preClaimsArrearsListActivity.getIntent().getStringExtra("docuno");
    }
}
