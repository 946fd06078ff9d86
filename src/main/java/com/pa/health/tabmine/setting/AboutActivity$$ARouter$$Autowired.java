/*
 * Copies the "autoShareFlag" string extra from the launching intent into
 * AboutActivity.autoShareFlag when inject is given that activity. A missing extra leaves the field
 * null, which dealAutoShare treats as no auto share.
 */
package com.pa.health.tabmine.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AboutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AboutActivity substitute = (AboutActivity)target;
    substitute.autoShareFlag = substitute.getIntent().getStringExtra("autoShareFlag");
  }
}
