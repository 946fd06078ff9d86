package com.pa.health.insurance.refund.view

import com.alibaba.android.arouter.facade.template.ISyringe

// Fills the @Autowired fields of ApplyRefundActivity from its launching intent
class `ApplyRefundActivity$$ARouter$$Autowired` : ISyringe {

  override fun inject(target: Any) {
    val substitute = target as ApplyRefundActivity
    // A missing extra leaves the field at its default.
    substitute.mOrderNo = substitute.intent.getStringExtra("orderNo") ?: substitute.mOrderNo
  }
}
