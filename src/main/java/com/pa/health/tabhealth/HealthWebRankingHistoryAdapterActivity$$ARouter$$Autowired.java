/*
 * ARouter injector for HealthWebRankingHistoryAdapterActivity: it fetches the SerializationService
 * and casts the target to that activity, which throws ClassCastException for any other type. It
 * then fills the target's url field from the "urlString" intent extra.
 */
package com.pa.health.tabhealth;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthWebRankingHistoryAdapterActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HealthWebRankingHistoryAdapterActivity substitute = (HealthWebRankingHistoryAdapterActivity)target;
        substitute.url = substitute.getIntent().getStringExtra("urlString");
    }
}
