/*
 * Presenter contract with one call that starts auto-validated e-signing.
 */
package com.pa.health.insurance.assure.sign

import com.base.mvp.Presenter

interface SignPresenter : Presenter {
    fun autoValidateESign(policyNo: String?, applySeq: String?, addValidate: String?)

}
