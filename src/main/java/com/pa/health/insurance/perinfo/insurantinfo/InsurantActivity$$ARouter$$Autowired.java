/*
 * Fills InsurantActivity's applicantPageType from the launching intent's "applicantPageType"
 * string extra when ARouter injects into the activity, after storing ARouter's
 * SerializationService in a field.
 */
package com.pa.health.insurance.perinfo.insurantinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InsurantActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsurantActivity substitute = (InsurantActivity)target;
    // The target is cast unchecked, so injecting into any object other than an InsurantActivity
    // throws ClassCastException.
    substitute.applicantPageType = substitute.getIntent().getStringExtra("applicantPageType");
  }
}
