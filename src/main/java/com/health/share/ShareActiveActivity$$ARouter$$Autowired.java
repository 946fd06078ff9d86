/*
 * Copies launch-intent extras into a ShareActiveActivity's fields. The two URL strings are read
 * directly, so they become null when the extra is absent. Every numeric extra is read with the
 * field's current value as the fallback, so a missing extra leaves the activity's initializer in
 * place.
 */
package com.health.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActiveActivity substitute = (ShareActiveActivity)target;
    substitute.imageUrl = substitute.getIntent().getStringExtra("imgURL");
    substitute.codeUrl = substitute.getIntent().getStringExtra("codeURL");
    // Passing the field itself as the default keeps its sentinel when the extra is missing; for
    // example, posterQrSize stays -1 and initData later swaps in a real default.
    substitute.posterQrSize = substitute.getIntent().getIntExtra("posterQrSize", substitute.posterQrSize);
    substitute.posterQrSizeRatio = substitute.getIntent().getFloatExtra("posterQrSizeRatio", substitute.posterQrSizeRatio);
    substitute.posterQrTopRatio = substitute.getIntent().getFloatExtra("posterQrTopRatio", substitute.posterQrTopRatio);
    substitute.posterQrLeftRatio = substitute.getIntent().getFloatExtra("posterQrLeftRatio", substitute.posterQrLeftRatio);
    substitute.posterShareWay = substitute.getIntent().getIntExtra("posterShareWay", substitute.posterShareWay);
  }
}
