/*
 * Copies the launching Intent's "source" string extra into FeedbackActivity's feedbackSource field
 * when ARouter calls inject on that activity, after fetching the router's SerializationService
 * instance into a field.
 */
package com.pa.health.tabmine.feedback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    FeedbackActivity substitute = (FeedbackActivity) target;
    substitute.feedbackSource = substitute.getIntent().getStringExtra("source");
  }
}
