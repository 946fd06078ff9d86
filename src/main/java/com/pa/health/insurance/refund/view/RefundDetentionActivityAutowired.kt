/*
 * Copies the "orderNo" intent extra into RefundDetentionActivity.mOrderNo when ARouter injects the
 * target, and keeps the field's current value when that extra is missing.
 */
package com.pa.health.insurance.refund.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of RefundDetentionActivity from its launching intent
class `RefundDetentionActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject is called with any other object.
    val substitute = target as RefundDetentionActivity
    val intent = substitute.intent

  substitute.mOrderNo = intent.getStringExtra("orderNo") ?: substitute.mOrderNo
  }
}
