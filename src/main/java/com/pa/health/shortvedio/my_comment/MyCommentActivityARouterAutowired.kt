/*
 * ARouter injector for MyCommentActivity. inject casts its target to that activity and copies the
 * launching intent's "op_from" string extra into mOpFrom.
 */
package com.pa.health.shortvedio.my_comment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyCommentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as MyCommentActivity
        val intent = t.intent
        t.mOpFrom = intent.getStringExtra("op_from")
    }
}
