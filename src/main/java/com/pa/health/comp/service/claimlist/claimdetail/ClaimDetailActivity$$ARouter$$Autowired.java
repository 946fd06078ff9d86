/*
 * Copies the "docuno" and "claimsApplyId" string extras from the target activity's launching
 * intent into its reportNo and applyId fields when the router's inject runs; absent extras leave
 * those fields null.
 */
package com.pa.health.comp.service.claimlist.claimdetail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ClaimDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ClaimDetailActivity, or the cast throws ClassCastException.
    ClaimDetailActivity substitute = (ClaimDetailActivity)target;
    substitute.reportNo = substitute.getIntent().getStringExtra("docuno");
    substitute.applyId = substitute.getIntent().getStringExtra("claimsApplyId");
  }
}
