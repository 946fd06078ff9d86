/*
 * Fills the url field of GeneralWebAdapterActivity from the "urlString" intent extra when ARouter
 * injects that activity. url becomes null if the extra is absent, and the field must not be
 * private.
 */
package com.pa.health.view.webview.refactoring;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GeneralWebAdapterActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GeneralWebAdapterActivity substitute = (GeneralWebAdapterActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("urlString");
  }
}
