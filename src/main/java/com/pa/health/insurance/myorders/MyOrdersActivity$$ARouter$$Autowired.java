/*
 * Copies launch parameters from a MyOrdersActivity's intent into its fields when ARouter injects
 * it.
 */
package com.pa.health.insurance.myorders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrdersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The injected object must be a MyOrdersActivity, or this cast throws.
    MyOrdersActivity substitute = (MyOrdersActivity)target;
    // A missing extra keeps the field's current value, 0 unless already changed, while the three
    // string fields below become null when their extras are absent.
    substitute.tabPosition = substitute.getIntent().getIntExtra("tabPosition", substitute.tabPosition);
    substitute.bizSourceCate = substitute.getIntent().getStringExtra("bizSourceCate");
    substitute.bizSourceType = substitute.getIntent().getStringExtra("bizSourceType");
    substitute.bizSourceId = substitute.getIntent().getStringExtra("bizSourceId");
  }
}
