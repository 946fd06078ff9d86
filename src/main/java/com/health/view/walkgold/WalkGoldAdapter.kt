/*
 * Binds each WalkGoldItemBean to an item view. It fills in the day count, shows the reward above
 * its unit on a second line, and loads the image with a gray placeholder. It then sets one
 * selected state on three views.
 */
package com.health.view.walkgold

import android.view.View
import android.widget.ImageView

import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.health.R
import com.health.bean.WalkGoldItemBean

class WalkGoldAdapter : BaseAdapter2<WalkGoldItemBean, BaseViewHolder>(R.layout.health_group_walk_gold_item) {


    /**
     * A null bean sets nothing, so a recycled view keeps whatever text and selection it showed
     * before.
     */
    override fun convert(helper: BaseViewHolder, bean: WalkGoldItemBean?) {
        bean?.let { item ->
            helper.apply {
                setText(R.id.tvDay, item.configNum)
                setText(R.id.tvGoldName, String.format("%s\n%s", item.reward, item.rewardUnit))
                val gold = getView<ImageView>(R.id.ivGold)
                ImageLoader.getInstance().loadPlaceholderImage(item.img, gold, R.drawable.dynamic_bg_gray)
                val content = getView<View>(R.id.itemContent)
                // The same currentSelectedStatus() result is applied to the container, day and
                // name views, so the three always share one selected state.
                content.isSelected = item.currentSelectedStatus()
                val day = getView<View>(R.id.tvDay)
                day.isSelected = item.currentSelectedStatus()
                val name = getView<View>(R.id.tvGoldName)
                name.isSelected = item.currentSelectedStatus()
            }
        }
    }
}
