/*
 * Fills the activity's route parameters from its launching Intent. policyId, policyNo and
 * insuranceName come from string extras, and isFamily comes from an int extra.
 */
package com.pa.health.insurance.orderdetail.policyinsurants;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PolicyInsurantActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PolicyInsurantActivity substitute = (PolicyInsurantActivity)target;
    substitute.policyId = substitute.getIntent().getStringExtra("policyId");
    substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
    // When the isFamily extra is absent, the field keeps its current value, which is 0 since the
    // field has no initializer.
    substitute.isFamily = substitute.getIntent().getIntExtra("isFamily", substitute.isFamily);
    substitute.insuranceName = substitute.getIntent().getStringExtra("insurance_name_new");
  }
}
