/*
 * ARouter injector for EditInsurantNewActivity: inject casts the target to that activity and
 * copies the launching intent's "isAuth" string extra into its authStatus field, after first
 * looking up the router's SerializationService.
 */
package com.pa.health.insurance.recognizee.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditInsurantNewActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditInsurantNewActivity substitute = (EditInsurantNewActivity)target;
    substitute.authStatus = substitute.getIntent().getStringExtra("isAuth");
  }
}
