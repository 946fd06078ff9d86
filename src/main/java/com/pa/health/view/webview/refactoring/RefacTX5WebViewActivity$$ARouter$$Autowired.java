/*
 * Sets the isNotice and isSplash flags of RefacTX5WebViewActivity from their intent extras when
 * ARouter injects that activity. Each field's current value is the default, so a missing extra
 * leaves that flag unchanged.
 */
package com.pa.health.view.webview.refactoring;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefacTX5WebViewActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefacTX5WebViewActivity substitute = (RefacTX5WebViewActivity)target;
    substitute.isNotice = substitute.getIntent().getBooleanExtra(RefacTX5WebViewActivity.INTENT_NAME_NOTICE, substitute.isNotice);
    substitute.isSplash = substitute.getIntent().getBooleanExtra(RefacTX5WebViewActivity.INTENT_NAME_SPLASH, substitute.isSplash);
  }
}
