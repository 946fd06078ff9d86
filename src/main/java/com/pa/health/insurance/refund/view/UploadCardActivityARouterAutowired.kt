/*
 * Copies the route's intent extras into the matching fields of an UploadCardActivity, one key per
 * field.
 */
package com.pa.health.insurance.refund.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pa.health.insurance.refund.bean.ApplyRefundResp

open class `UploadCardActivity$$ARouter$$Autowired` : ISyringe {
     private var serializationService : SerializationService? = null
     override fun inject(target: Any) {
          serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
          // The target must be an UploadCardActivity, or this cast throws ClassCastException.
          val substitute = target as UploadCardActivity
          // For cardType and materialWarmMessage, a missing extra keeps the field's current value.
          substitute.mCardType  = substitute.getIntent().getStringExtra("cardType") ?: substitute.mCardType
          substitute.mIsNeedPolicy  = substitute.getIntent().getStringExtra("isNeedPolicy") 
          substitute.mExampleImage  = substitute.getIntent().getStringExtra("exampleImage") 
          substitute.mMaterialWarmMessage  = substitute.getIntent().getStringExtra("materialWarmMessage") ?: substitute.mMaterialWarmMessage
          substitute.mMaterialPolicyWarmMessage  = substitute.getIntent().getStringExtra("materialPolicyWarmMessage") 
          substitute.mRefundtype  = substitute.getIntent().getStringExtra("refundtype") 
          // The response is read as a Serializable under "mApplyRefundResp", the same key the
          // submit branch uses when it forwards the response.
          substitute.mApplyRefundResp = substitute.getIntent().getSerializableExtra("mApplyRefundResp") as ApplyRefundResp?
      }
}
