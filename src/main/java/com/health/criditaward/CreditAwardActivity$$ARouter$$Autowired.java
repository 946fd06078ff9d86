/*
 * Copies the routing extras policyNo, regionCode and insuranceCode from the target activity's
 * launching Intent into its policyId, insuredRegionCode and insuranceCode fields. A missing extra
 * leaves its field null. If policyId is null, the presenter skips the request entirely.
 */
package com.health.criditaward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreditAwardActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreditAwardActivity substitute = (CreditAwardActivity)target;
    substitute.policyId = substitute.getIntent().getStringExtra("policyNo");
    substitute.insuredRegionCode = substitute.getIntent().getStringExtra("regionCode");
    substitute.insuranceCode = substitute.getIntent().getStringExtra("insuranceCode");
  }
}
