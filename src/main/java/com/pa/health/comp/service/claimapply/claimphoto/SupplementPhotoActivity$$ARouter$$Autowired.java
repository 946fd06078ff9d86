/*
 * Fills the supplement-photo activity's fields from its launch intent, using the same extra keys
 * that the activity's constants name. For the three int fields the current field value is the
 * default, so an absent extra keeps it; for example, uploadType stays 1.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SupplementPhotoActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SupplementPhotoActivity substitute = (SupplementPhotoActivity)target;

    // A missing extra leaves preAuthorizationNo null.
    substitute.preAuthorizationNo = substitute.getIntent().getStringExtra("intent_pre_authorization_no");

    substitute.caseImageMax = substitute.getIntent().getIntExtra("intent_case_image_max", substitute.caseImageMax);

    substitute.currentCaseImageNum = substitute.getIntent().getIntExtra("intent_case_image_curr_num", substitute.currentCaseImageNum);

    substitute.uploadType = substitute.getIntent().getIntExtra("intent_flag", substitute.uploadType);

  }
}
