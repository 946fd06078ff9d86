/*
 * Copies each of the nine string extras of the launching Intent into the activity field of the
 * same name, so the activity can read them later in its setup. An extra that is absent leaves its
 * field null, and TextUtils checks in the activity treat null the same as empty.
 */
package com.pa.health.insurance.renewal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemindRenewalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RemindRenewalActivity; any other object passed in fails this cast with
    // ClassCastException before any field is written.
    RemindRenewalActivity substitute = (RemindRenewalActivity)target;
    substitute.policyId = substitute.getIntent().getStringExtra("policyId");
    substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
    substitute.subPolicyNo = substitute.getIntent().getStringExtra("subPolicyNo");
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
    substitute.resource = substitute.getIntent().getStringExtra("resource");
    substitute.webResource = substitute.getIntent().getStringExtra("webResource");
    substitute.bizSourceCate = substitute.getIntent().getStringExtra("bizSourceCate");
    substitute.bizSourceType = substitute.getIntent().getStringExtra("bizSourceType");
    substitute.bizSourceId = substitute.getIntent().getStringExtra("bizSourceId");
  }
}
