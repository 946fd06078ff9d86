/*
 * Fills ClaimProgressActivity's injected claimsApplyId when ARouter calls inject. It fetches a
 * SerializationService from ARouter, casts the target to the activity and copies the intent's
 * "claimsApplyId" string extra, which is null when absent.
 */
package com.pa.health.comp.service.claimlist.claimprogress;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClaimProgressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClaimProgressActivity substitute = (ClaimProgressActivity)target;
    substitute.claimsApplyId = substitute.getIntent().getStringExtra("claimsApplyId");
  }
}
