/*
 * Fills the routed fields of RefundDetailActivity from the Intent that launched it. The router
 * calls inject with the activity as its target, and the cast throws if any other object is passed.
 */
package com.pa.health.insurance.refund.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RefundDetailActivity$$ARouter$$Autowired`  :ISyringe{
    private var serializationService:SerializationService? = null
    override fun inject(target: Any?) {
        // Looked up again on each injection and kept in the field.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RefundDetailActivity
        // Replaces the default empty order number with the "orderNo" extra, when present.
        substitute.mOrderNo= substitute.intent.getStringExtra("orderNo") ?: substitute.mOrderNo
    }
}
