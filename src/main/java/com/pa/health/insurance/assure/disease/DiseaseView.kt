/*
 * Callbacks through which the presenter delivers the automatic validation outcome to the screen.
 */
package com.pa.health.insurance.assure.disease

import com.base.mvp.BaseView
import com.pa.health.insurance.bean.AutoValidData

interface DiseaseView : BaseView {
    fun onAutoValidCommitSuccess(bean: AutoValidData?)

    fun onAutoValidCommitFailed(error: String?)
}
