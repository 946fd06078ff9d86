/*
 * Copies routing extras from PolicyUploadCardActivity's intent into its annotated fields, using
 * the same keys as the route annotations. Each missing string extra becomes an empty string, and a
 * missing "mApplyRefundResp" leaves the bean null.
 */
package com.pa.health.insurance.refund.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pa.health.insurance.refund.bean.ApplyRefundResp

class `PolicyUploadCardActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object type throws ClassCastException; after the cast, the lines below assign
        // the fields directly.
        `object` as PolicyUploadCardActivity
        `object`.mCardImageId = `object`.getIntent().getStringExtra("uploadImages") ?: ""
        `object`.mExampleImagePolicy = `object`.getIntent().getStringExtra("exampleImage") ?: ""
        `object`.mMaterialPolicyWarmMessagePolicy = `object`.getIntent().getStringExtra("materialPolicyWarmMessage") ?: ""
        `object`.mRefundtype_policy = `object`.getIntent().getStringExtra("refundtype") ?: ""
        // An extra present under this key but of another type throws ClassCastException.
        `object`.mApplyRefundResp_policy = `object`.getIntent().getSerializableExtra("mApplyRefundResp") as ApplyRefundResp?
    }
}
