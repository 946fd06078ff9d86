/*
 * Reads the "policyNo" and "policyId" string extras from the launching intent of a
 * RedPacketActivity into its fields of the same names; an absent extra leaves its field null.
 */
package com.pa.health.insurance.redpacket;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RedPacketActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RedPacketActivity substitute = (RedPacketActivity) target;
        substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
        substitute.policyId = substitute.getIntent().getStringExtra("policyId");
    }
}
