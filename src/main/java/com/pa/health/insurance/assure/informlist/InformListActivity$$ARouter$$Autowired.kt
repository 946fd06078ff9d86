/*
 * Copies the "policyNo" and "policyId" string extras of the launching intent into
 * InformListActivity's mPolicyNo and mPolicyId when ARouter's inject runs, which must happen
 * before those fields are read.
 */
package com.pa.health.insurance.assure.informlist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 自动注入解析器
 */
class `InformListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
      SerializationService::class.java)
    val rawTarget = target as InformListActivity
    rawTarget.mPolicyNo = rawTarget.intent.getStringExtra("policyNo")
    rawTarget.mPolicyId = rawTarget.intent.getStringExtra("policyId")
  }
}
