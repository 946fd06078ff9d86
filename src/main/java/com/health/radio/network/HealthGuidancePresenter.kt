/*
 * Marker presenter type for health guidance, with no members of its own.
 */
package com.health.radio.network

import com.base.mvp.Presenter

internal interface HealthGuidancePresenter : Presenter
