/*
 * Fills an OrderDetailActivity's fields from the string extras of the intent that started it. Each
 * field is read from an extra keyed by the field's own name. Each call also fetches the
 * SerializationService from ARouter and keeps it in a field.
 */
package com.pa.health.insurance.myorders.orderdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not an OrderDetailActivity, and
    // getStringExtra leaves a field null when its extra is absent.
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.policyId = substitute.getIntent().getStringExtra("policyId");
    substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
    substitute.subPolicyNo = substitute.getIntent().getStringExtra("subPolicyNo");
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
    substitute.insuranceName = substitute.getIntent().getStringExtra("insuranceName");
    substitute.insurantName = substitute.getIntent().getStringExtra("insurantName");
    substitute.insurantClientId = substitute.getIntent().getStringExtra("insurantClientId");
    substitute.bizSourceCate = substitute.getIntent().getStringExtra("bizSourceCate");
    substitute.bizSourceType = substitute.getIntent().getStringExtra("bizSourceType");
    substitute.bizSourceId = substitute.getIntent().getStringExtra("bizSourceId");
    substitute.awakeInfo = substitute.getIntent().getStringExtra("awakeInfo");
  }
}
