/*
 * Binds each upcoming-live entry to its row the same way as the replay list, but shows a preview
 * status with the publish time and adds a subscribe button. The button's text, colour and
 * background follow entry.isSubscribe() on a full bind. They are also updated on a partial rebind
 * whose first payload is the Int 1, so that only the button is refreshed. The anchor block, cover,
 * title and subscribe button are all registered as click targets, and the card width is shared
 * through the companion object.
 */
package com.cylevo.shortvideo.livelist.trailerlist

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
 * 预告列表 Adapter
 */
class LiveListTrailerAdapter(resp: List<LiveItemEntity>?) : BaseAdapter2<LiveItemEntity, BaseViewHolder>(R.layout.shortvideo_item_live_list_trailer, resp) {
    /**
     * Holds the subscribe button of whichever row convert or convertPayloads bound last. It is
     * only passed straight to updateSubscribeState.
     */
    private var subscribeView: TextView? = null
    private val screenWidth = DensityUtil.getScreenSize(BaseApplication.getInstance())[0]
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

        // 预告：状态显示预告，描述显示发布时间
        helper.setTextRes(R.id.tv_status, R.string.shortvideo_status_previewinng)
        helper.setText(R.id.tv_status_desc, entity.pubTime)

        // 预约按钮状态
        subscribeView = helper.getView<TextView>(R.id.tv_subscribe)
        updateSubscribeState(subscribeView, entity.isSubscribe())
        helper.addOnClickListener(*intArrayOf(R.id.tv_subscribe))

        // 按 16:9 比例设置封面高度
        val view = helper.getView<View>(R.id.iv_live)
        val params = view.layoutParams
        // The cover is 9/16 of the card width; for example, a 990px card gives a 556px cover.
        params.height = (cardWidth * 0.5625f).toInt()
        helper.getView<View>(R.id.iv_live).layoutParams = params

        // 加载封面图片
        val picUrl = entity.previewThumb
        ImageLoader.getInstance().loadRoundedImage(picUrl,
                helper.getView<View>(R.id.iv_live) as ImageView, R.drawable.shortvideo_bg_round_4_d8d8d8, 4)
    }

    companion object {
        /**
         * Shared by all instances. It stays 0 until an adapter is constructed.
         */
        private var cardWidth = 0
    }

    override fun convertPayloads(helper: BaseViewHolder, entity: LiveItemEntity?, payloads: List<Any>) {
        // Only a first payload equal to the Int 1 is handled here. Any other payload, or an empty
        // list, makes this method do nothing.
        if (payloads.isNotEmpty() && payloads[0] is Int) {
            val flag = payloads[0] as Int
            if (flag == 1) {
                subscribeView = helper.getView<TextView>(R.id.tv_subscribe)
                // A null entity leaves the button as it was.
                entity?.let { updateSubscribeState(subscribeView, it.isSubscribe()) }
            }
        }
    }

    /**
     * When subscribed, the button gets the done text, #999999 text and its own drawable. Otherwise
     * it gets the subscribe text in white on the other drawable. A null view turns every step into
     * a no-op.
     */
    private fun updateSubscribeState(view: TextView?, subscribed: Boolean) {
        if (subscribed) {
            view?.setText(R.string.shortvideo_live_list_subscribe_done)
            view?.setTextColor(Color.parseColor("#999999"))
            view?.setBackgroundResource(R.drawable.shortvideo_bg_round_16_d2d3d4)
        } else {
            view?.setText(R.string.shortvideo_live_list_subscribe)
            view?.setTextColor(Color.parseColor("#FFFFFF"))
            view?.setBackgroundResource(R.drawable.shortvideo_bg_round_16_f0d416_fe9219)
        }
    }

    init {
        cardWidth = screenWidth - horizontalPaddingPx
    }
}
