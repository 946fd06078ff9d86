/*
 * When ARouter injects a ClaimHomeActivity, this copies the launching intent's "resource" string
 * extra into its sourceResource field. The SerializationService lookup runs first on every inject
 * call, and the cast requires the target to be a ClaimHomeActivity.
 */
package com.pa.health.comp.service.claimhome;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClaimHomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ClaimHomeActivity substitute = (ClaimHomeActivity)target;
            substitute.sourceResource = substitute.getIntent().getStringExtra("resource");
    }
}
