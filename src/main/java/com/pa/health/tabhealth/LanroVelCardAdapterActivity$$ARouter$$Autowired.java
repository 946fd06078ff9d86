/*
 * ARouter injector for LanroVelCardAdapterActivity: after fetching the SerializationService it
 * casts the target to that activity, throwing ClassCastException otherwise. It then copies the
 * "urlString", "handleUrlType" and "serviceType" string extras into url, handleUrlType and
 * serviceType, and a missing extra leaves its field null.
 */
package com.pa.health.tabhealth;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LanroVelCardAdapterActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LanroVelCardAdapterActivity substitute = (LanroVelCardAdapterActivity)target;
        substitute.url = substitute.getIntent().getStringExtra("urlString");
        substitute.handleUrlType = substitute.getIntent().getStringExtra("handleUrlType");
        substitute.serviceType = substitute.getIntent().getStringExtra("serviceType");
    }
}
