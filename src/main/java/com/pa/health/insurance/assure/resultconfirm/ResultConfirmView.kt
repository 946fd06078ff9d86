package com.pa.health.insurance.assure.resultconfirm

import com.base.mvp.BaseView

/**
 * View contract implemented by ResultConfirmActivity; it adds nothing to BaseView.
 */
interface ResultConfirmView : BaseView {
}
