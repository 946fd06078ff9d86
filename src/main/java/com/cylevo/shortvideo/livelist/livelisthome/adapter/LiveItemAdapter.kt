/*
 * Binds each LiveItemEntity to a row of the live_list_home_living_item layout, with the status
 * badge, status text and action button chosen from liveStatus. A full bind runs through convert.
 * It sets the title and the line-break-free description, registers clicks on the row root and the
 * button, styles the row by status, and sizes and loads the cover image. A partial bind runs
 * through convertPayloads and only restyles the subscribe button when the first payload is the Int
 * 1. Both paths share bindSubscribeButton, and convert relies on mContext being set in init.
 */
package com.cylevo.shortvideo.livelist.livelisthome.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cylevo.app.BaseApplication
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.LiveItemEntity
import com.cylevo.shortvideo.util.VideoTextUtils
import com.cylevo.util.DensityUtil

/**
 *    Desc: 直播列表数据适配器
 */
class LiveItemAdapter(context: Context) :  BaseAdapter2<LiveItemEntity, BaseViewHolder>(R.layout.live_list_home_living_item) {
    /**
     * convert uses mContext for dip2px and Glide, so it is assigned as soon as the adapter is
     * built.
     */
    init {
        mContext = context
    }

    /**
     * Screen width minus 30dp, computed once at construction; on a 1080px-wide screen at density 3
     * this gives 1080 - 90 = 990px.
     */
    private var itemWidth = DensityUtil.getScreenSize(BaseApplication.getInstance())[0] -(DensityUtil.dip2px(BaseApplication.getInstance(),30 ))

    override fun convert(helper: BaseViewHolder, entity: LiveItemEntity?) {

        helper.setText(R.id.tv_live_title,entity?.title)
        helper.setText(R.id.tv_live_desc,VideoTextUtils.stripLineBreaks(entity?.desc))

        // Both the row root and the button are registered as click targets, so each tap is
        // reported with its own view id.
        helper.addOnClickListener(R.id.rl_root_layout)
        helper.addOnClickListener(R.id.tv_live_button)

        // 1: preview, 2/3: living, 5: replay
        when(entity?.liveStatus){
            // Preview rows show the publish time and no animated icon, and the button text and
            // colour follow the entity's subscription state. A liveStatus outside 1, 2, 3 and 5,
            // or a null entity, matches no branch and leaves these views as they were.
            1->{
                helper.setText(R.id.tv_live_status,R.string.shortvideo_status_previewinng)
                helper.getView<View>(R.id.ll_live_status).setBackgroundResource(R.drawable.bg_radius12_green_09c310)
                helper.getView<View>(R.id.ll_live_status).setPadding(DensityUtil.dip2px(mContext,12),0,DensityUtil.dip2px(mContext,12),0)
                helper.setVisible(R.id.iv_living_img,false)
                helper.setText(R.id.tv_live_status_desc,entity.pubTime)

                bindSubscribeButton(helper.getView(R.id.tv_live_button), entity.isSubscribe())
            }
            // Statuses 2 and 3 share one style: a 6dp badge padding next to the visible animated
            // icon, the online count, and a fixed enter-room button.
            2,3->{
                helper.setText(R.id.tv_live_status,R.string.shortvideo_status_living)
                helper.getView<View>(R.id.ll_live_status).setPadding(DensityUtil.dip2px(mContext,6),0,DensityUtil.dip2px(mContext,6),0)
                helper.getView<View>(R.id.ll_live_status).setBackgroundResource(R.drawable.bg_radius12_yellow_fe9219)
                helper.setVisible(R.id.iv_living_img,true)
                val view = helper.getView<ImageView>(R.id.iv_living_img)

                // The !! throws if the holder finds no iv_living_img view.
                Glide.with(mContext).load(R.drawable.ic_living_status).diskCacheStrategy(DiskCacheStrategy.ALL).into(view!!)

                helper.setText(R.id.tv_live_status_desc,entity.onlineNum)
                helper.setText(R.id.tv_live_button,R.string.shortvideo_live_list_enter_live_room)
                helper.setTextColor(R.id.tv_live_button, Color.parseColor("#FFFFFF"))
                helper.getView<View>(R.id.tv_live_button).setBackgroundResource(R.drawable.shortvideo_bg_round_16_f0d416_fe9219)
            }
            // Replay rows show the duration and a playback button with the same gradient
            // background as the living state.
            5->{
                helper.setText(R.id.tv_live_status,R.string.shortvideo_status_replay)
                helper.getView<View>(R.id.ll_live_status).setBackgroundResource(R.drawable.bg_radius12_orange_fe9538)
                helper.getView<View>(R.id.ll_live_status).setPadding(DensityUtil.dip2px(mContext,12),0,DensityUtil.dip2px(mContext,12),0)
                helper.setVisible(R.id.iv_living_img,false)

                helper.setText(R.id.tv_live_status_desc,entity.duration)
                helper.setText(R.id.tv_live_button,R.string.shortvideo_live_visit_playback)
                helper.setTextColor(R.id.tv_live_button, Color.parseColor("#FFFFFF"))
                helper.getView<View>(R.id.tv_live_button).setBackgroundResource(R.drawable.shortvideo_bg_round_16_f0d416_fe9219)
            }
        }

        // 0.5625 is 9/16, giving a 16:9 cover; a 990px width yields 556.875, truncated to 556px.
        helper.getView<View>(R.id.iv_live_bg).layoutParams.height = (itemWidth * 0.5625f).toInt()
        ImageLoader.getInstance().loadRoundedImage(entity?.previewThumb, helper.getView<View>(R.id.iv_live_bg) as ImageView, R.drawable.shortvideo_bg_round_2_d8d8d8, 4)
    }

    override fun convertPayloads(helper: BaseViewHolder, entity: LiveItemEntity?, payloads: MutableList<Any>) {
        // Only an Int in the first slot is read. Flag 1 with a non-null entity restyles the
        // subscribe button, and any other payload leaves the row untouched.
        if (payloads.isNotEmpty() && payloads[0] is Int) {
            val flags = payloads[0] as Int
            if (flags == 1 && entity!= null) {
                val isSubscribed = entity.isSubscribe()
                bindSubscribeButton(helper.getView(R.id.tv_live_button), isSubscribed)
            }
        }
    }

    /**
     * Calls are null-safe, so a missing view is skipped. Subscribed rows get grey #999999 text on
     * the d2d3d4 background, and others get white text on the gradient.
     */
    private fun bindSubscribeButton(textButton: TextView?, isSubscribed: Boolean) {
        if (isSubscribed) {
            textButton?.setText(R.string.shortvideo_live_list_subscribe_done)
            textButton?.setTextColor(Color.parseColor("#999999"))
            textButton?.setBackgroundResource(R.drawable.shortvideo_bg_round_16_d2d3d4)
        } else {
            textButton?.setText(R.string.shortvideo_live_list_subscribe)
            textButton?.setTextColor(Color.parseColor("#FFFFFF"))
            textButton?.setBackgroundResource(R.drawable.shortvideo_bg_round_16_f0d416_fe9219)
        }
    }

    companion object
}
