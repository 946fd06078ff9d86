/*
 * Copies the four extras of the launching Intent into the matching fields of a
 * Share618ActiveActivity when inject is called; the cast means any other target object raises
 * ClassCastException.
 */
package com.health.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.ShareInfoBean;

public class Share618ActiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Share618ActiveActivity substitute = (Share618ActiveActivity)target;
    substitute.shareInfo = (ShareInfoBean) substitute.getIntent().getSerializableExtra("shareInfoBean");
    substitute.activityShareInfo = substitute.getIntent().getStringExtra("activityShareInfo");
    // When the "formApp" extra is absent the field keeps its current value, false from its
    // initializer; the other three reads leave null for a missing key.
    substitute.formApp = substitute.getIntent().getBooleanExtra("formApp", substitute.formApp);
    substitute.shareFrom = substitute.getIntent().getStringExtra("shareFrom");
  }
}
