/*
 * Fills CouponListActivity.listType from the intent extra "listType" and fetches ARouter's
 * SerializationService into a field.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponListActivity substitute = (CouponListActivity)target;
    // The field's current value is the default, so listType keeps its initial 0 when the extra is
    // absent.
    substitute.listType = substitute.getIntent().getIntExtra("listType", substitute.listType);
  }
}
