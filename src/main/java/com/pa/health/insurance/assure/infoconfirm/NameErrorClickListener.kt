/*
 * Singleton listener attached to the name field after an empty or failed lookup; each unguarded
 * tap shows the info-confirm error toast.
 */
package com.pa.health.insurance.assure.infoconfirm

import android.view.View
import com.pa.health.insurance.R
import com.cylevo.util.ClickGuard
import com.cylevo.util.ToastUtil2
import com.ixreza.agent.android.instrumentation.Instrumented

/**
 * 点击姓名错误提示
 */
@Instrumented
object NameErrorClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!ClickGuard.isFastClick()) {
            ToastUtil2.getInstance().showToast(R.string.insurance_assure_info_confirm_error)
        }
    }
}
