/*
 * Copies the "claimsApplyId" string extra from the target activity's launching intent into its
 * claimsApplyId field, after fetching ARouter's SerializationService.
 */
package com.pa.health.comp.service.preclaim.preimage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImageInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an ImageInformationActivity, or the cast throws ClassCastException.
    ImageInformationActivity substitute = (ImageInformationActivity) target;
    substitute.claimsApplyId = substitute.getIntent().getStringExtra("claimsApplyId");
  }
}
