/*
 * Fills the Autowired fields of H5ToRenewalLogicActivity from the string extras of its launching
 * Intent. ARouter passes the activity in as the target, which is why the cast to that type is
 * required.
 */
package com.pa.health.insurance.renewal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class H5ToRenewalLogicActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    H5ToRenewalLogicActivity substitute = (H5ToRenewalLogicActivity) target;
    // getStringExtra returns null when an extra is absent, so both fields can be null.
    substitute.phoneNo = substitute.getIntent().getStringExtra("phoneNo");
    substitute.entranceFlag = substitute.getIntent().getStringExtra("entranceFlag");
  }
}
