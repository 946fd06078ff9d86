/*
 * Presenter that ResultConfirmActivity builds from a ResultConfirmModelImpl and the activity
 * itself. It hands both to BasePresenter and adds no logic of its own.
 */
package com.pa.health.insurance.assure.resultconfirm

import com.base.mvp.BasePresenter

class ResultConfirmPresenterImpl(model: ResultConfirmModel, view: ResultConfirmView)
    : BasePresenter<ResultConfirmModel, ResultConfirmView>(model, view), ResultConfirmPresenter {
    private val TAG = this.javaClass.simpleName

}
