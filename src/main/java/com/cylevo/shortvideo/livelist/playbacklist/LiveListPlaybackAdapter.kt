/*
 * Binds each replay entry to its list row: the anchor's name, description and avatar, a pinned
 * badge, the title, a replay status with the entry's duration, and a cover sized as a 16:9 card.
 * Clicks on the anchor block, the cover and the title are registered for the list host, and every
 * bind reads one card width kept in the companion object.
 */
package com.cylevo.shortvideo.livelist.playbacklist

import android.view.View
import android.widget.ImageView
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.base.mvp.BaseActivity
import com.cylevo.app.BaseApplication
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.LiveItemEntity
import com.cylevo.shortvideo.util.VideoTextUtils
import com.cylevo.util.DensityUtil

/**
 * 回放列表 Adapter
 */
class LiveListPlaybackAdapter(resp: List<LiveItemEntity>?) : BaseAdapter2<LiveItemEntity, BaseViewHolder>(R.layout.shortvideo_item_live_list_playback, resp) {
    private val screenWidth = DensityUtil.getScreenSize(BaseApplication.getInstance())[0]
    /**
     * 30dp of horizontal margin (15dp per side) in pixels, which is subtracted from the screen
     * width to get the card width.
     */
    private val horizontalPaddingPx = DensityUtil.dp2px(BaseApplication.getInstance(), 15 * 2)

    override fun convert(helper: BaseViewHolder, entity: LiveItemEntity?) {
        if (entity == null) return

        helper.setText(R.id.tv_anchor_name, entity.agent?.nick)
        helper.setText(R.id.tv_anchor_desc, VideoTextUtils.stripLineBreaks(entity.agent?.description))
        ImageLoader.getInstance().loadImage(mContext as BaseActivity<*>, entity.agent?.avatar,
                helper.getView<View>(R.id.iv_anchor_icon) as ImageView, R.drawable.shortvideo_bg_img_loading)

        if (entity.isShowInTop()) {
            helper.setVisible(R.id.tv_sortTop, true)
        } else {
            helper.setVisible(R.id.tv_sortTop, false)
        }

        helper.setText(R.id.tv_live_desc, VideoTextUtils.stripLineBreaks(entity.title))
        helper.addOnClickListener(*intArrayOf(R.id.rl_anthor_info))
        helper.addOnClickListener(*intArrayOf(R.id.iv_live, R.id.tv_live_desc))

        // 回放：状态显示回放，描述显示时长
        helper.setTextRes(R.id.tv_status, R.string.shortvideo_status_replay)
        helper.setText(R.id.tv_status_desc, entity.duration)

        // 按 16:9 比例设置封面高度
        val view = helper.getView<View>(R.id.iv_live)
        val params = view.layoutParams
        // The cover is 9/16 of the card width. For example, a 1080px screen at density 3 gives a
        // card of 1080 - 90 = 990px and a height of (990 × 0.5625).toInt() = 556px.
        params.height = (cardWidth * 0.5625f).toInt()
        helper.getView<View>(R.id.iv_live).layoutParams = params

        // 加载封面图片
        val picUrl = entity.previewThumb
        ImageLoader.getInstance().loadRoundedImage(picUrl,
                helper.getView<View>(R.id.iv_live) as ImageView, R.drawable.shortvideo_bg_round_4_d8d8d8, 4)
    }

    companion object {
        /**
         * Shared by all adapter instances. It stays 0 until the first adapter is constructed, and
         * each later constructor writes it again from the current screen width.
         */
        private var cardWidth = 0
    }

    init {
        cardWidth = screenWidth - horizontalPaddingPx
    }
}
