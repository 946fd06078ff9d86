/*
 * Copies the Intent extras orderNo, applicantName and pageResource into a SetRefundAccountActivity
 * through ARouter's ISyringe hook. Each field keeps its current value when its extra is absent.
 */
package com.pa.health.insurance.refund.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetRefundAccountActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if target is any other type.
    var substitute:SetRefundAccountActivity = target as SetRefundAccountActivity
    substitute.mOrderNo = substitute.intent.getStringExtra("orderNo") ?: substitute.mOrderNo
    substitute.mApplicantName = substitute.intent.getStringExtra("applicantName") ?: substitute.mApplicantName
    substitute.mPageRource = substitute.intent.getIntExtra("pageResource", substitute.mPageRource)

  }
}
