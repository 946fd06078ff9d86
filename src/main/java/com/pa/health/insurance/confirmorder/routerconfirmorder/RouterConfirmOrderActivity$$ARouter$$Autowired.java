/*
 * Fills channel and traceBackUuid on the RouterConfirmOrderActivity passed to inject from its
 * intent's "channel" and "UUID" string extras, so inject needs an activity that already has its
 * intent.
 */
package com.pa.health.insurance.confirmorder.routerconfirmorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouterConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
		RouterConfirmOrderActivity $$ARouter$$Autowired = (RouterConfirmOrderActivity) target;
        $$ARouter$$Autowired.channel = $$ARouter$$Autowired.getIntent().getStringExtra("channel");
        $$ARouter$$Autowired.traceBackUuid = $$ARouter$$Autowired.getIntent().getStringExtra("UUID");
    }
}
