/*
 * A child with no adapter position, or the last child, gets zero offsets. Every other child gets a
 * 10dp top gap, converted to pixels on each call, so among five items only position 4 lacks the
 * gap.
 */
package com.pa.health.insurance.assure.informlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cylevo.util.DensityUtil

/**
 * 补充告知列表的卡片间隔：每个任务项上方留 10dp，页脚不留
 */
class InformListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position == count - 1) {
            outRect.set(0, 0, 0, 0)
            return
        }
        outRect.set(0, DensityUtil.dp2px(view.context, 10f), 0, 0)
    }
}
