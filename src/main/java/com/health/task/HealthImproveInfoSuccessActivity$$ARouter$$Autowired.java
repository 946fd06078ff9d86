/*
 * Copies launch extras into the matching fields of HealthImproveInfoSuccessActivity when ARouter
 * injects that object. Int fields keep their current value when their extra is absent. String and
 * serializable fields become null in that case.
 */
package com.health.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.bean.HelloRunJoinResponseBean;

public class HealthImproveInfoSuccessActivity$$ARouter$$Autowired implements
    ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthImproveInfoSuccessActivity substitute = (HealthImproveInfoSuccessActivity)target;
    // These keys match the activity's INTENT_* and PARAM_* constants. If a key differs, its field
    // is left null or at its default and nothing reports it.
    substitute.joinResponse = (HelloRunJoinResponseBean)substitute.getIntent().getSerializableExtra("keySerializable");
    // Passing the field's current value as the fallback keeps its declared default of 0 when the
    // extra is missing.
    substitute.viewStyle = substitute.getIntent().getIntExtra("style", substitute.viewStyle);
    substitute.creditDesc = substitute.getIntent().getStringExtra("param_credit_key");
    substitute.integralScore = substitute.getIntent().getStringExtra("param_integral");
    substitute.rootPage = substitute.getIntent().getStringExtra("goRootPage");
    substitute.jumpRouter = substitute.getIntent().getStringExtra("goRouter");
    substitute.backOriginal = substitute.getIntent().getIntExtra("backOriginal", substitute.backOriginal);
  }
}
