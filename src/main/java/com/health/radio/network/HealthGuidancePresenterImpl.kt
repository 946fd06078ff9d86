package com.health.radio.network

import com.base.mvp.BasePresenter

/**
 * Passes null for both base constructor arguments and adds no behaviour.
 */
internal class HealthGuidancePresenterImpl protected constructor() : BasePresenter<Any?, Any?>(null, null), HealthGuidancePresenter
