/*
 * Binds each LiveItemEntity to a grid card. It sets the title and the description with line breaks
 * stripped. A status badge and a time line are chosen by liveStatus, and the cover is loaded as a
 * rounded image. The card root is registered for clicks.
 */
package com.cylevo.shortvideo.livelist.livelisthome.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.LiveItemEntity
import com.cylevo.shortvideo.util.VideoTextUtils
import com.cylevo.util.DateUtil
import java.util.Date

/**
 * 宫格item
 */
class LiveGridAdapter(context: Context?) : BaseAdapter2<LiveItemEntity, BaseViewHolder>(R.layout.live_list_home_grid_item) {

    init {
        // A null context fails here with NullPointerException, so callers must pass a non-null
        // one.
        mContext = context!!
    }

    override fun convert(helper: BaseViewHolder, item: LiveItemEntity?) {
        helper.setText(R.id.tv_live_title, item?.title)
        helper.setText(R.id.tv_live_desc, VideoTextUtils.stripLineBreaks(item?.desc))
        helper.addOnClickListener(R.id.rl_root_layout)
        // Status 1 shows the preview badge with the publish time, and status 5 shows the replay
        // badge with the duration. Any other status leaves the badge and time views as they were
        // last bound.
        when(item!!.liveStatus) {
            1 -> {
                helper.setText(R.id.tv_live_status, R.string.shortvideo_status_previewinng)
                helper.getView<View>(R.id.tv_live_status).setBackgroundResource(R.drawable.bg_diff_radius_green_09c310)
                // The Date constructor reads pubAt as epoch milliseconds, and DateUtil turns it
                // into the displayed time text.
                helper.setText(R.id.tv_live_time, DateUtil.formatChatTime(Date(item.pubAt), mContext))
                helper.setTextColor(R.id.tv_live_time, mContext.resources.getColor(R.color.shortvideo_color_FF6600))
                (helper.getView<View>(R.id.tv_live_time) as TextView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_list_calendar, 0, 0, 0)
            }

            5 -> {
                helper.setText(R.id.tv_live_status, R.string.shortvideo_status_replay)
                helper.getView<View>(R.id.tv_live_status).setBackgroundResource(R.drawable.bg_diff_radius_orange_fe9538)

                // For replays, the duration string is shown as given, in grey, with the duration
                // icon instead of the calendar icon.
                helper.setText(R.id.tv_live_time, item.duration)
                helper.setTextColor(R.id.tv_live_time, mContext.resources.getColor(R.color.shortvideo_color_999999))
                (helper.getView<View>(R.id.tv_live_time) as TextView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_list_duration, 0, 0, 0)

            }
        }

        // The cover uses a corner radius of 4 and a grey rounded placeholder; item is already
        // known to be non-null from the when above.
        ImageLoader.getInstance().loadRoundedImage(item.calendarThumb, helper.getView<View>(R.id.iv_live_bg) as ImageView, R.drawable.shortvideo_bg_round_2_d8d8d8, 4)
    }

}
