/*
 * ARouter injector for the unbind screen. inject casts its argument to UnbindPhoneActivity and
 * sets phoneNumber from the "phone_num" intent string extra, which is null when the extra is
 * absent.
 */
package com.pa.health.usercenter.modifyphone;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnbindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnbindPhoneActivity substitute = (UnbindPhoneActivity)target;
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phone_num");
  }
}
