/*
 * Copies the intent string extra "toastString" into HealthWalkActivity's toastMessage when inject
 * gets that activity. The field is null when the extra is absent, and the cast fails for any other
 * target type.
 */
package com.health.task.walk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthWalkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthWalkActivity substitute = (HealthWalkActivity)target;
    substitute.toastMessage = substitute.getIntent().getStringExtra("toastString");
  }
}
