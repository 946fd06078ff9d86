/*
 * Binds each LiveTopAgentEntity to one item of the agents strip: the name, the avatar loaded into
 * a HeadView, and the avatar's ring and padding, which depend on live status. It also shows a
 * follow icon. convert does the full bind. convertPayloads handles a partial refresh with payload
 * 1, re-applying only the follow icon with the same rule, so a follow change does not reload the
 * avatar. The last item also gets a trailing margin.
 */
package com.cylevo.shortvideo.livelist.livelisthome.adapter

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.cylevo.lib.R
import com.cylevo.shortvideo.bean.livelist.LiveTopAgentEntity
import com.cylevo.shortvideo.livelist.livelisthome.view.HeadView
import com.cylevo.util.DensityUtil

/**
 * 直播物业红人
 */
class LiveAgentAdapter(context: Context) : BaseAdapter2<LiveTopAgentEntity, BaseViewHolder>(R.layout.live_list_home_agent_item) {

    companion object {}

    init {
        // The context must be an Activity, because convert casts mContext to Activity for image
        // loading and any other context throws ClassCastException there.
        mContext = context
    }

    override fun convert(helper: BaseViewHolder, item: LiveTopAgentEntity?) {
        helper.setText(R.id.tv_agent_name, item!!.nick)
        // Live status picks 2dp padding and the live ring, or 1dp and the not-live ring, and also
        // hides the follow icon.
        var isLiving = item.isLivingStatus()
        ImageLoader.getInstance().loadImageWithCrossFade(mContext as Activity, item.avatar, (helper.getView<View>(R.id.hv_avatar) as HeadView).imageView, R.drawable.shortvideo_icon_default_avatar)

        (helper.getView<View>(R.id.hv_avatar) as HeadView).setImagePadding(DensityUtil.dip2px(mContext, if (isLiving) 2 else 1))
        (helper.getView<View>(R.id.hv_avatar) as HeadView).setFixedCicleView(if (isLiving) R.drawable.shortvideo_bg_live_avatar else R.drawable.shortvideo_bg_not_live_avatar)
        (helper.getView<View>(R.id.hv_avatar) as HeadView).setLiveState(isLiving, true)

        // The icon is visible only when the agent is neither live nor followed; live=false and
        // followed=false gives VISIBLE, and every other combination gives GONE.
        helper.getView<View>(R.id.iv_follow).visibility = if (isLiving || item.getIsFollow()) View.GONE else View.VISIBLE
        (helper.getView<View>(R.id.iv_follow) as ImageView).setImageResource(if (item.getIsFollow()) R.drawable.shortvideo_icon_followed else R.drawable.shortvideo_icon_follow)
        // Both the follow icon and the avatar root are registered for clicks, and the receiver
        // tells them apart by view id.
        helper.addOnClickListener(R.id.iv_follow)
        helper.addOnClickListener(R.id.ll_avatar_root)

        // Only the last position gets a 15dp end margin; with 5 items, position 4 gets it. Other
        // positions are explicitly reset to 0, so a recycled holder does not keep it.
        var endMargin = if (helper.adapterPosition == data.size - 1) DensityUtil.dip2px(mContext, 15) else 0

        val layoutParams = helper.getView<LinearLayout>(R.id.ll_avatar_root).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.rightMargin = endMargin
        // marginEnd exists only from API 17, so older devices rely on rightMargin alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.marginEnd = endMargin
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: LiveTopAgentEntity?, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // Only an Int payload equal to 1 is handled, and any other payload leaves the views
            // unchanged.
            if (payloads[0] is Int && payloads[0] as Int == 1) {
                var isLiving = item!!.isLivingStatus()
                helper.getView<View>(R.id.iv_follow).visibility = if (isLiving || item.getIsFollow()) View.GONE else View.VISIBLE
                (helper.getView<View>(R.id.iv_follow) as ImageView).setImageResource(if (item.getIsFollow()) R.drawable.shortvideo_icon_followed else R.drawable.shortvideo_icon_follow)
            }
        }
    }

}
