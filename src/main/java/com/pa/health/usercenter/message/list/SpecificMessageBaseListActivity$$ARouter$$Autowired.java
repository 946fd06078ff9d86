/*
 * Fills four SpecificMessageBaseListActivity fields from the launching Intent's extras, using the
 * keys named in their Autowired annotations. The boolean and int reads keep the field's current
 * value when the extra is absent. msgTypeTitle becomes null if its extra is missing.
 */
package com.pa.health.usercenter.message.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SpecificMessageBaseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    // target must be that activity, since any other object fails this cast.
    SpecificMessageBaseListActivity  substitute = (SpecificMessageBaseListActivity)target;
    substitute.alreadyIdentity = substitute.getIntent().getBooleanExtra("event_AlreadyIdentity", substitute.alreadyIdentity);
    substitute.isLogin = substitute.getIntent().getBooleanExtra("event_isLogin", substitute.isLogin);
    substitute.msgType = substitute.getIntent().getIntExtra("msgType", substitute.msgType);
    substitute.msgTypeTitle = substitute.getIntent().getStringExtra("msgType_title");
  }
}
