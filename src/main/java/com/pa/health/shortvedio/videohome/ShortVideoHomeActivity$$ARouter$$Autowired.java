/*
 * Copies the launch intent's extras into a ShortVideoHomeActivity's annotated fields when inject
 * is called with that activity.
 */
package com.pa.health.shortvedio.videohome;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoHomeActivity substitute = (ShortVideoHomeActivity) target;
    // Int extras fall back to the field's current value, so homeTabType stays 7 and liveId or
    // agentId stay 0 when missing; op_from becomes null when absent.
    substitute.homeTabType = substitute.getIntent().getIntExtra("homeTabType", substitute.homeTabType);
    substitute.opFrom = substitute.getIntent().getStringExtra("op_from");
    substitute.agentId = substitute.getIntent().getIntExtra("agentId", substitute.agentId);
    substitute.liveId = substitute.getIntent().getIntExtra("liveId", substitute.liveId);
  }
}
