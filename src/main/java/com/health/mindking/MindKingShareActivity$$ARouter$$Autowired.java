/*
 * Injector that copies the launching intent's "taskId" string extra into
 * MindKingShareActivity.taskId; the cast requires the target to be that activity.
 */
package com.health.mindking;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MindKingShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    MindKingShareActivity substitute = (MindKingShareActivity)target;
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
  }
}
