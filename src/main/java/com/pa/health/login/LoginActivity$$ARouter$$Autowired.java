/*
 * Copies LoginActivity's intent extras into its routed fields when ARouter injects the activity.
 * Integer extras fall back to the field's current value, so defaults such as startTypeId -1
 * survive a missing key. String extras have no fallback and become null when absent, which
 * replaces defaults like the empty sourcePhone. The serialization service is looked up on each
 * inject call.
 */
package com.pa.health.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.arouterPath = substitute.getIntent().getStringExtra("intent_enter_arouter");
    substitute.startTypeId = substitute.getIntent().getIntExtra("intent_key_start_type_id", substitute.startTypeId);
    substitute.loginExtendParam = substitute.getIntent().getStringExtra("intent_name_login_extend_param");
    substitute.loginFlag = substitute.getIntent().getIntExtra("intent_name_flag", substitute.loginFlag);
    substitute.accountType = substitute.getIntent().getIntExtra("fromAccount", substitute.accountType);
    substitute.sourcePhone = substitute.getIntent().getStringExtra("intent_name_source_phone");
    substitute.shareChannel = substitute.getIntent().getStringExtra("intent_name_share_channel");
  }
}
