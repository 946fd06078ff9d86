/*
 * Copies the "taskId" launch extra into HealthTaskShareActivity.taskId when ARouter injects that
 * object. A missing extra leaves it null, and that null is then sent with the share-question
 * request.
 */
package com.health.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthTaskShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthTaskShareActivity substitute = (HealthTaskShareActivity)target;
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
  }
}
