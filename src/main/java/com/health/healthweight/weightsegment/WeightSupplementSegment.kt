/*
 * Segment for supplementary weight entry that holds its HealthWeightActivity and WeightContract
 * presenter and declares only a tag string of its own.
 */
package com.health.healthweight.weightsegment

import com.selvivia.lifecycle.BaseSegment
import com.health.healthweight.HealthWeightActivity
import com.health.healthweight.present.WeightContract

/**
 * 体重补录
 */
class WeightSupplementSegment(
    private val activity: HealthWeightActivity,
    private val presenter: WeightContract.Presenter
) : BaseSegment() {
    private val tag: String = "WeightSupplementSegment"

}
