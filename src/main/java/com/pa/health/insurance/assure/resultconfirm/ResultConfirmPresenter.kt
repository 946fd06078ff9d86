/*
 * Presenter contract for the result-confirm screen; it adds nothing to Presenter.
 */
package com.pa.health.insurance.assure.resultconfirm

import com.base.mvp.Presenter

interface ResultConfirmPresenter : Presenter {
}
