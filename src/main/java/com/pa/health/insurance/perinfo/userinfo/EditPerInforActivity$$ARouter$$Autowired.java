/*
 * Fills EditPerInforActivity's @Autowired fields from its launching Intent when ARouter injects
 * into it. The prompt text, entry type, router path and insurance id are each copied from their
 * matching extras.
 */
package com.pa.health.insurance.perinfo.userinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditPerInforActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditPerInforActivity substitute = (EditPerInforActivity) target;
    substitute.showPrompt = substitute.getIntent().getStringExtra("intent_key_show_prompt");
    // If this int extra is absent, startType keeps the value the field already holds.
    substitute.startType = substitute.getIntent().getIntExtra("intent_key_start_type", substitute.startType);
    substitute.arouterPath = substitute.getIntent().getStringExtra("intent_enter_arouter");
    substitute.insuranceId = substitute.getIntent().getStringExtra("insurance_id");
  }
}
