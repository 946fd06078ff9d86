/*
 * When ARouter runs injection on the target activity, copies the op_from string extra from its
 * intent into its opFrom field.
 */
package com.pa.health.shortvedio.follow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoFollowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoFollowActivity substitute = (VideoFollowActivity)target;
    // A missing extra leaves opFrom null, which the model later sends as an empty string.
    substitute.opFrom = substitute.getIntent().getStringExtra("op_from");
  }
}
