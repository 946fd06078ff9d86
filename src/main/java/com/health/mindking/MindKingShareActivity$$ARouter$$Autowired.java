package com.health.mindking;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

public class MindKingShareActivity$$ARouter$$Autowired implements g {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.a.a_2.a().a(SerializationService.class);
    MindKingShareActivity substitute = (MindKingShareActivity)target;
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
  }
}
