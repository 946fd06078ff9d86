/*
 * Copies the launching Intent's string extras into the matching fields of a ContentTopicActivity
 * when ARouter runs inject on it, one extra per field.
 */
package com.health.contenttopic;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ContentTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContentTopicActivity t = (ContentTopicActivity) target;
    // getStringExtra yields null for an absent extra, so any of these fields may end up null; the
    // activity substitutes empty strings when it displays them.
    t.shareTitle = t.getIntent().getStringExtra("shareTitle");
    t.shareDescription = t.getIntent().getStringExtra("shareDescription");
    t.shareImgUrl = t.getIntent().getStringExtra("shareImgUrl");
    t.shareEventId = t.getIntent().getStringExtra("shareEventId");
    // The extra key is "shareNum_count", not the field name, matching the field's @Autowired name.
    t.shareNumCount = t.getIntent().getStringExtra("shareNum_count");
    t.shareLinkUrl = t.getIntent().getStringExtra("shareLinkUrl");
    t.sharePositive = t.getIntent().getStringExtra("sharePositive");
    t.shareNegative = t.getIntent().getStringExtra("shareNegative");
    t.shareButtonText = t.getIntent().getStringExtra("shareButtonText");
  }
}
