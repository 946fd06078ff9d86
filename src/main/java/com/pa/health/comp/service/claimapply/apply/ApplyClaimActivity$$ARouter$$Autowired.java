/*
 * Injects ARouter autowired values into ApplyClaimActivity: each inject call fetches the
 * SerializationService from ARouter, casts the target to ApplyClaimActivity and copies the
 * Intent's "claimsType" string extra into its claimsType field, which becomes null when that extra
 * is absent.
 */
package com.pa.health.comp.service.claimapply.apply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyClaimActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ApplyClaimActivity substitute = (ApplyClaimActivity)target;
        substitute.claimsType = substitute.getIntent().getStringExtra("claimsType");
    }
}
