package com.pa.health.insurance.renewal;

import com.alibaba.android.arouter.a.a_2;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class H5ToRenewalLogicActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(SerializationService.class);
    H5ToRenewalLogicActivity substitute = (H5ToRenewalLogicActivity) target;
    // Both fields are plain String extras read by name. A missing extra leaves the field null.
    substitute.phoneNo = substitute.getIntent().getStringExtra("phoneNo");
    substitute.entranceFlag = substitute.getIntent().getStringExtra("entranceFlag");
  }
}
