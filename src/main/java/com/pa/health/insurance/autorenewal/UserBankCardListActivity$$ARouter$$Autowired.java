/*
 * ARouter injector for UserBankCardListActivity. inject copies six string extras from the target's
 * intent into the matching @Autowired fields, using the key named in each annotation. A missing
 * extra leaves its field null, and the target must already hold its intent.
 */
package com.pa.health.insurance.autorenewal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserBankCardListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws if inject is given anything but this activity.
        UserBankCardListActivity substitute = (UserBankCardListActivity) target;
        // The keys here must match the annotation names; renaming one without the other leaves
        // that field null.
        substitute.autoRenewSourceCode = substitute.getIntent().getStringExtra("autoRenewSourceCode");
        substitute.policyId = substitute.getIntent().getStringExtra("policyId");
        substitute.colMode = substitute.getIntent().getStringExtra("colMode");
        substitute.oldPolicyNo = substitute.getIntent().getStringExtra("oldPolicyNo");
        substitute.enAccountNo = substitute.getIntent().getStringExtra("enAccountNo");
        substitute.addCardUrl = substitute.getIntent().getStringExtra("addCardUrl");
    }
}
