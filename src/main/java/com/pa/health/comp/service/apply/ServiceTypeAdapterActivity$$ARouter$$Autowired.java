/*
 * Fills ServiceTypeAdapterActivity.doctorType from the launching intent through ARouter's ISyringe
 * contract. inject casts the target and reads the int extra, using the field's current value as
 * the default, so a missing extra leaves the field as it was.
 */
package com.pa.health.comp.service.apply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceTypeAdapterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object other than this activity.
    ServiceTypeAdapterActivity substitute = (ServiceTypeAdapterActivity)target;
    substitute.doctorType = substitute.getIntent().getIntExtra(ServiceTypeAdapterActivity.INTENT_DOCTOR_TYPE, substitute.doctorType);
  }
}
