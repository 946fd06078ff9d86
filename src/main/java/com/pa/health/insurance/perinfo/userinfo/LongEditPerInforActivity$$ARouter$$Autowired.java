/*
 * Copies this activity's extras from the launching Intent into its ARouter-injected fields when
 * inject is called with the activity. The int extras fall back to the field's current value when
 * their key is absent. The String extras become null when their key is absent.
 */
package com.pa.health.insurance.perinfo.userinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LongEditPerInforActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LongEditPerInforActivity substitute = (LongEditPerInforActivity)target;
    substitute.showPrompt = substitute.getIntent().getStringExtra("intent_key_show_prompt");
    substitute.isAuth = substitute.getIntent().getStringExtra("isAuth");
    // The current field value is the default, so a missing start-type or page-type extra leaves
    // the field unchanged.
    substitute.startType = substitute.getIntent().getIntExtra("intent_key_start_type", substitute.startType);
    substitute.applicantPageType = substitute.getIntent().getIntExtra("applicantPageType", substitute.applicantPageType);
    substitute.enterArouter = substitute.getIntent().getStringExtra("intent_enter_arouter");
    substitute.insuranceId = substitute.getIntent().getStringExtra("insurance_id");
  }
}
