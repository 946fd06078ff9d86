/*
 * Copies the "op_from" intent extra into LiveListTrailerActivity.mOpFrom when ARouter injects that
 * activity, and looks up ARouter's SerializationService before doing so.
 */
package com.cylevo.shortvideo.livelist.trailerlist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveListTrailerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any) {
        this.serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = o as LiveListTrailerActivity
        // A missing extra leaves mOpFrom null, since getStringExtra returns null.
        substitute.mOpFrom = substitute.intent.getStringExtra("op_from")
    }
}
