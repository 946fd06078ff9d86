/*
 * Copies the activityShareInfo extra, a string the activity later parses, into the target's
 * shareInfo field; the field is null when the extra is absent.
 */
package com.health.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareMenuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareMenuActivity substitute = (ShareMenuActivity)target;
    substitute.shareInfo = substitute.getIntent().getStringExtra("activityShareInfo");
  }
}
