/*
 * Shared listener for the confirmation dialog's button; each click only records the modify-button
 * tracking event.
 */
package com.pa.health.insurance.assure.infoconfirm

import android.view.View
import com.pa.health.insurance.assure.AssureHelper
import com.ixreza.agent.android.instrumentation.Instrumented

/**
 * 弹窗按钮点击埋点
 */
@Instrumented
object ModifyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AssureHelper.trackEvent("Ins_supply_notice_sure_modify_button")
    }
}
