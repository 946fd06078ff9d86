/*
 * Copies the op_from, index and categoryId intent extras into VideoLiveListActivity's fields. When
 * an int extra is missing, that field keeps its current value. opFrom becomes null when op_from is
 * missing.
 */
package com.pa.health.shortvedio.videolivelist;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoLiveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoLiveListActivity substitute = (VideoLiveListActivity) target;
    substitute.opFrom = substitute.getIntent().getStringExtra("op_from");
    substitute.tabIndex = substitute.getIntent().getIntExtra("index", substitute.tabIndex);
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
  }
}
