/*
 * Fills a RepaymentActivity's route argument. inject casts the target and copies the intent's
 * "docuno" string extra into its docuNo field, so the target must be a RepaymentActivity with an
 * intent.
 */
package com.pa.health.comp.service.membercard.payment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepaymentActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RepaymentActivity substitute = (RepaymentActivity)target;
        // A missing extra leaves docuNo null; initData later reads the same key from the bundle
        // again.
        substitute.docuNo = substitute.getIntent().getStringExtra("docuno");
    }
}
