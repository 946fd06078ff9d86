/*
 * Copies the op_from intent extra into LiveListPlaybackActivity.mOpFrom, the source entry that the
 * activity passes to its presenter, navigation and analytics calls.
 */
package com.cylevo.shortvideo.livelist.playbacklist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of LiveListPlaybackActivity from its launch intent.
public class `LiveListPlaybackActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    // Any other target type throws a ClassCastException; a missing extra leaves mOpFrom null.
    val substitute: LiveListPlaybackActivity = target as LiveListPlaybackActivity
    substitute.mOpFrom = substitute.intent.getStringExtra("op_from")
  }
}
