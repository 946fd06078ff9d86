/*
 * Copies launch extras from the Intent into CreditStrategyActivity's autowired fields whenever
 * inject is given that activity.
 */
package com.health.exercise;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreditStrategyActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CreditStrategyActivity substitute = (CreditStrategyActivity)target;
        // A missing "toastString" extra leaves the field null, which initView treats as "no
        // toast".
        substitute.toastString = substitute.getIntent().getStringExtra("toastString");
        // Each int extra falls back to the field's current value, which the activity initialises
        // to -1, so an absent key keeps -1.
        substitute.tabPosition = substitute.getIntent().getIntExtra("tabPosition", substitute.tabPosition);
        substitute.sourceType = substitute.getIntent().getIntExtra("sourceType", substitute.sourceType);
        substitute.guideAuthType = substitute.getIntent().getIntExtra("guideAuthType", substitute.guideAuthType);
    }
}
