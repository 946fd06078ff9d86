/*
 * Fills the activity's fields from its launch Intent when ARouter injects it, using the same keys
 * as the @Autowired names. calcInfo is read as a Serializable extra and cast; insId, insuranceName
 * and activityChannelCode are read as string extras and stay null when absent.
 */
package com.pa.health.insurance.calculation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.insurance.bean.InsuranceCalcInfo;

public class PermiumCalculationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PermiumCalculationActivity substitute = (PermiumCalculationActivity)target;
    substitute.calcInfo = (InsuranceCalcInfo) substitute.getIntent().getSerializableExtra("calcInfo");
    substitute.insId = substitute.getIntent().getStringExtra("insId");
    substitute.insuranceName = substitute.getIntent().getStringExtra("insuranceName");
    substitute.activityChannelCode = substitute.getIntent().getStringExtra("activityChannelCode");
  }
}
