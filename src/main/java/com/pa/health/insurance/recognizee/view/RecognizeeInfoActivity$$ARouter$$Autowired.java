/*
 * When inject is called with a RecognizeeInfoActivity, copies four string extras from that
 * activity's launching Intent into its routed fields. An extra missing from the Intent leaves its
 * field null.
 */
package com.pa.health.insurance.recognizee.view;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RecognizeeInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException when target is any other type.
        RecognizeeInfoActivity substitute = (RecognizeeInfoActivity) target;
        substitute.policyId = substitute.getIntent().getStringExtra("policyId");
        substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
        substitute.productCode = substitute.getIntent().getStringExtra("productCode");
        // The extra key here is insurance_name_new, not the field's own name.
        substitute.insuranceName = substitute.getIntent().getStringExtra("insurance_name_new");
    }
}
