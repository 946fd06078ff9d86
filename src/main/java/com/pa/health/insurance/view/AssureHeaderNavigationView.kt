/*
 * Draws a three-step progress header whose state is set entirely by setProgress. Each call marks
 * the two tip labels as selected or unselected and colours the two connector lines orange or grey
 * to match the chosen step. Every constructor inflates the same layout into this view, so the
 * child ids exist before any lookup. Child views are fetched through a small per-instance id
 * cache.
 */
package com.pa.health.insurance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pa.health.insurance.R
import java.util.HashMap

class AssureHeaderNavigationView : FrameLayout {

    /**
     * Holds lookups by id; a null entry is treated as a miss, so an id that is absent from the
     * layout is searched for again on every call.
     */
    private val viewCache = HashMap<Int, View?>()

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
            .inflate(R.layout.insurance_view_assure_header_navigation, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.insurance_view_assure_header_navigation, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.insurance_view_assure_header_navigation, this, true)
    }

    /**
     * Steps light up cumulatively; for example, PROGRESS_TWO selects only the inform label and
     * colours view_line_1 orange while view_line_2 stays grey.
     */
    fun setProgress(progress: PROGRESS) {
        when (progress) {
            PROGRESS.PROGRESS_ONE -> {
                (findViewCached(R.id.tv_tip_inform) as TextView).isSelected = false
                (findViewCached(R.id.tv_tip_result) as TextView).isSelected = false
                findViewCached(R.id.view_line_1)!!.setBackgroundColor(context.resources.getColor(R.color.color_cccccc))
                findViewCached(R.id.view_line_2)!!.setBackgroundColor(context.resources.getColor(R.color.color_cccccc))
            }
            PROGRESS.PROGRESS_TWO -> {
                (findViewCached(R.id.tv_tip_inform) as TextView).isSelected = true
                (findViewCached(R.id.tv_tip_result) as TextView).isSelected = false
                findViewCached(R.id.view_line_1)!!.setBackgroundColor(context.resources.getColor(R.color.insurance_assure_ff6600))
                findViewCached(R.id.view_line_2)!!.setBackgroundColor(context.resources.getColor(R.color.color_cccccc))
            }
            PROGRESS.PROGRESS_THREE -> {
                (findViewCached(R.id.tv_tip_inform) as TextView).isSelected = true
                (findViewCached(R.id.tv_tip_result) as TextView).isSelected = true
                findViewCached(R.id.view_line_1)!!.setBackgroundColor(context.resources.getColor(R.color.insurance_assure_ff6600))
                findViewCached(R.id.view_line_2)!!.setBackgroundColor(context.resources.getColor(R.color.insurance_assure_ff6600))
            }
        }
    }

    // Looks up a child view by id, remembering the result for later calls.
    fun findViewCached(id: Int): View? {
        // The first call for an id goes to findViewById, and later calls for that id return the
        // stored view.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    /**
     * Each step carries its number from 1 to 3; setProgress switches on the constant itself, not
     * on this value.
     */
    enum class PROGRESS(val progress: Int) {
        PROGRESS_ONE(1),
        PROGRESS_TWO(2),
        PROGRESS_THREE(3)
    }
}
