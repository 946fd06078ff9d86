/*
 * Copies the launching Intent's policyNo and policyId string extras into the matching fields of
 * the SportAwardActivity passed to inject. Extras that are absent leave those fields null. Any
 * other target type makes the cast throw ClassCastException.
 */
package com.pa.health.insurance.sportaward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SportAwardActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SportAwardActivity substitute = (SportAwardActivity) target;
        substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
        substitute.policyId = substitute.getIntent().getStringExtra("policyId");
    }
}
