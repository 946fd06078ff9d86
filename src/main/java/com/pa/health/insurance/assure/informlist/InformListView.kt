/*
 * Presenter contract for the inform list that adds, beyond EOrderPresenter and SignPresenter, the
 * calls that show supplement, acceptance and confirmation dialogs.
 */
package com.pa.health.insurance.assure.informlist

import com.base.mvp.Presenter
import com.pa.health.insurance.assure.eorder.EOrderPresenter
import com.pa.health.insurance.assure.sign.SignPresenter

interface InformListView : Presenter, EOrderPresenter, SignPresenter {
    fun showSupplementDialog(applySeq: String?, applySeq1: String?)
    fun showAcceptDialog(autoValidStatus: String?, applySeq: String?)

    fun showConfirmDialog(applySeq: String?, status: String?)

}
