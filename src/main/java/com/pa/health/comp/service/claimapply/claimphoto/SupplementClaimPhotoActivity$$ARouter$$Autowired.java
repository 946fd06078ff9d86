/*
 * Copies the "claimsType", "docuno" and "claimsApplyId" string extras from the activity's intent
 * into its three Autowired fields. An absent extra leaves the field null. The activity's onCreate
 * reads these fields, so injection has to happen before that code runs.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

//Target's package name is com.pa.health.comp.service.claimapply.claimphoto
public class SupplementClaimPhotoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SupplementClaimPhotoActivity substitute = (SupplementClaimPhotoActivity)target;
    substitute.claimsType2 = substitute.getIntent().getStringExtra("claimsType");
    substitute.docuNo2 = substitute.getIntent().getStringExtra("docuno");
    substitute.claimsApplyId2 = substitute.getIntent().getStringExtra("claimsApplyId");
  }
}
