/*
 * ARouter calls inject with the activity as target. It copies the intent's "docuno" string extra
 * into docuNo, which becomes null when that extra is absent. A target of any other class fails the
 * cast.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExpenseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExpenseDetailActivity substitute = (ExpenseDetailActivity) target;
    substitute.docuNo = substitute.getIntent().getStringExtra("docuno");
  }
}
