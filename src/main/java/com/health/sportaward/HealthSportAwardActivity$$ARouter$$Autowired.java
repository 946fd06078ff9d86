/*
 * Copies the "policyNo" and "regionCode" string extras from the target activity's launching Intent
 * into its fields, so it must run before the activity reads them. An extra that is absent leaves
 * its field null.
 */
package com.health.sportaward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthSportAwardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthSportAwardActivity substitute = (HealthSportAwardActivity)target;
    substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
    substitute.regionCode = substitute.getIntent().getStringExtra("regionCode");
  }
}
