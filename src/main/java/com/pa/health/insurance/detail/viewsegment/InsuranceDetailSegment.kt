/*
 * Declares a view segment contract: build views, attach to a parent, bind detail data, track
 * progress, show, hide, release and reset.
 */
package com.pa.health.insurance.detail.viewsegment

import android.view.ViewGroup
import com.pa.health.insurance.bean.InsuranceDetailNewBean

interface InsuranceDetailSegment {

    fun initView()

    fun setProgress(progress: Float)

    fun attachTo(parent: ViewGroup)

    fun bindData(baseInfo: InsuranceDetailNewBean?)

    fun show()

    fun hide()

    fun release()
    fun reset()
}
