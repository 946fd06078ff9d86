/*
 * Fills the activity's route parameters from its launching Intent when the router injects it.
 */
package com.pa.health.comp.service.claimlist.claimservice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ClaimServiceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    ClaimServiceDetailActivity substitute = (ClaimServiceDetailActivity)target;
    // When an int extra is missing, the field keeps its current value. A missing string extra sets
    // the field to null, replacing its empty-string default.
    substitute.tabPosition = substitute.getIntent().getIntExtra("tabPosition", substitute.tabPosition);
    substitute.claimAppealState = substitute.getIntent().getIntExtra("isClaimAppeal", substitute.claimAppealState);
    substitute.docuNo = substitute.getIntent().getStringExtra("docuno");
    substitute.claimApplyId = substitute.getIntent().getStringExtra("claimsApplyId");
  }
}
