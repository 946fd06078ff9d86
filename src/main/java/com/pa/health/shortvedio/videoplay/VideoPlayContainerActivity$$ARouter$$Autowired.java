/*
 * Copies route extras from the launch Intent into VideoPlayContainerActivity's fields. Each int
 * extra falls back to the field's current value, so initializers such as videoId = 0 act as
 * defaults, while an absent string extra leaves null. Injection must run before initData reads
 * these fields to build its bundle.
 */
package com.pa.health.shortvedio.videoplay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoPlayContainerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation( SerializationService.class);
    VideoPlayContainerActivity substitute = (VideoPlayContainerActivity)target;
    // The key "position" lands in currentPosition, which initData passes on under
    // "currentPosition".
    substitute.currentPosition = substitute.getIntent().getIntExtra("position", substitute.currentPosition);
    substitute.videoId = substitute.getIntent().getIntExtra("videoId", substitute.videoId);
    substitute.opFrom = substitute.getIntent().getStringExtra("op_from");
    substitute.pageSource = substitute.getIntent().getIntExtra("pageSource", substitute.pageSource);
    substitute.agentId = substitute.getIntent().getIntExtra("agentId", substitute.agentId);
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.videoIds = substitute.getIntent().getStringExtra("videoIds");
    substitute.specialSubjectVideoId = substitute.getIntent().getIntExtra("specialSubjectVideoId", substitute.specialSubjectVideoId);
  }
}
