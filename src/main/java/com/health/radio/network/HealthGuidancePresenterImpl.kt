/*
 * Presenter implementation that passes null for both the model and the view to BasePresenter.
 */
package com.health.radio.network

import com.base.mvp.BaseModel
import com.base.mvp.BasePresenter
import com.base.mvp.BaseView

internal class HealthGuidancePresenterImpl protected constructor() : BasePresenter<BaseModel?, BaseView?>(null, null), HealthGuidancePresenter
