/*
 * Copies the policyNo, orderNo and insuranceName string extras from the activity's launching
 * Intent into its fields of the same names; target must be a PayCostListActivity, or the cast
 * fails.
 */
package com.pa.health.insurance.orderdetail.paycostlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter注入绑定
 */
public class PayCostListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayCostListActivity substitute = (PayCostListActivity)target;
    // A missing extra leaves its field null. PayCostListActivity finishes itself when policyNo is
    // empty.
    substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
    substitute.insuranceName = substitute.getIntent().getStringExtra("insuranceName");
  }
}
