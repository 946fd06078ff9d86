/*
 * Copies the "tabPosition" intent extra into ClaimListActivity.mTabPosition, keeping the field's
 * current value when the extra is absent. ARouter passes the activity as target, and a target of
 * any other type fails the cast.
 */
package com.pa.health.comp.service.claimlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClaimListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ClaimListActivity substitute = (ClaimListActivity) target;
        substitute.mTabPosition = substitute.getIntent().getIntExtra("tabPosition", substitute.mTabPosition);
    }
}
