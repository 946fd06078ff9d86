/*
 * Copies the launching Intent's extras into the autowired fields of a HealthImproveInfoActivity
 * when ARouter injects it.
 */
package com.health.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthImproveInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HealthImproveInfoActivity substitute = (HealthImproveInfoActivity) target;
        // Integer extras fall back to the field's current value, so an absent style or
        // backOriginal stays 0; absent string extras become null.
        substitute.style = substitute.getIntent().getIntExtra("style", substitute.style);
        substitute.goRootPage = substitute.getIntent().getStringExtra("goRootPage");
        substitute.goRouter = substitute.getIntent().getStringExtra("goRouter");
        substitute.backOriginal = substitute.getIntent().getIntExtra("backOriginal", substitute.backOriginal);
    }
}
