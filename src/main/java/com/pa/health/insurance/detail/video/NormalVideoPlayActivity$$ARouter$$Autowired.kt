/*
 * Fills a NormalVideoPlayActivity's fields from its intent when ARouter injects it: "videoUrl" and
 * "thumbUrl" are read as string extras, and a missing extra keeps the field's current value, an
 * empty string by default.
 */
package com.pa.health.insurance.detail.video

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NormalVideoPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as NormalVideoPlayActivity
        target.mVideoUrl = target.getIntent().getStringExtra("videoUrl") ?: target.mVideoUrl
        target.thumbUrl = target.getIntent().getStringExtra("thumbUrl") ?: target.thumbUrl
    }
}
