/*
 * Implements ARouter's ISyringe injection for PreClaimsRecordActivity. inject casts the target to
 * that activity, so any other target type fails with a ClassCastException. It then copies the
 * intent's "docuno" string extra into caseNumber.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreClaimsRecordActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PreClaimsRecordActivity preClaimsRecordActivity = (PreClaimsRecordActivity) target;
        preClaimsRecordActivity.caseNumber = preClaimsRecordActivity.getIntent().getStringExtra("docuno");
    }
}
