/*
 * An ARouter injector: given a CredentialsUploadActivity, it copies the serializable extra
 * "intent_key_order_police_person" from that activity's launching Intent into mPoliceCheckMessage.
 */
package com.pa.health.insurance.credentialsupload;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.OrderInfo;

public class CredentialsUploadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CredentialsUploadActivity, or this cast throws.
    CredentialsUploadActivity substitute = (CredentialsUploadActivity)target;
    // A missing extra leaves the field null; an extra of another Serializable type makes the cast
    // throw.
    substitute.mPoliceCheckMessage = (OrderInfo.PoliceCheckMessage) substitute.getIntent().getSerializableExtra("intent_key_order_police_person");
  }
}
