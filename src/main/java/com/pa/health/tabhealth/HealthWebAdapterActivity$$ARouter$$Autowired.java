/*
 * ARouter injector for HealthWebAdapterActivity: inject fetches the SerializationService, casts
 * the target to that activity (any other object throws ClassCastException), then copies the
 * "urlString" intent extra into its url field.
 */
package com.pa.health.tabhealth;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthWebAdapterActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HealthWebAdapterActivity substitute = (HealthWebAdapterActivity)target;
        substitute.url = substitute.getIntent().getStringExtra("urlString");
    }
}
