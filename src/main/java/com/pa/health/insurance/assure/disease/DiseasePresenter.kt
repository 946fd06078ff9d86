/*
 * Exposes the single action the disease screen triggers: submitting automatic validation.
 */
package com.pa.health.insurance.assure.disease

import com.base.mvp.Presenter

interface DiseasePresenter : Presenter {
    fun commitAutoValidate(applySeq: String?, policyNo: String?)
}
